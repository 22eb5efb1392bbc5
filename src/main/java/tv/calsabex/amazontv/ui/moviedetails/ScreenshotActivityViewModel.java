/*
 * Holds no state. The injectable constructor lets the view-model factory create it.
 */
package tv.calsabex.amazontv.ui.moviedetails;

import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

public class ScreenshotActivityViewModel extends ViewModel {

    @Inject
    public ScreenshotActivityViewModel() {
    }
}
