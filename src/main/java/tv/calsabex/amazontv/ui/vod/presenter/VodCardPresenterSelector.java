/*
 * Picks a card presenter by item type: a Movie gets a VodCardPresenter, a VodCardLoading gets a
 * VodCardLoadingPresenter, and any other item gets null. A new presenter is created on every call.
 */
package tv.calsabex.amazontv.ui.vod.presenter;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import tv.calsabex.amazontv.data.entity.Movie;
import tv.calsabex.amazontv.ui.vod.valueobject.VodCardLoading;

public class VodCardPresenterSelector extends PresenterSelector {
    @Override
    public Presenter getPresenter(Object item) {
        if (item instanceof Movie) {
            return new VodCardPresenter();
        }
        else if (item instanceof VodCardLoading) {
            return new VodCardLoadingPresenter();
        }
        else {
            return null;
        }
    }
}
