/*
 * Chooses a presenter per row item: a Movie gets a new CardPresenter, a Loading marker gets a new
 * CardLoadingPresenter, and any other item yields null.
 */
package tv.calsabex.amazontv.ui.wideoteka;

import androidx.annotation.Nullable;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import tv.calsabex.amazontv.entity.Movie;

public class CardPresenterSelector extends PresenterSelector {
    @Nullable
    @Override
    public Presenter getPresenter(@Nullable Object item) {
        if (item instanceof Movie) {
            return new CardPresenter();
        }
        else if (item instanceof Loading) {
            return new CardLoadingPresenter();
        }

        return null;
    }
}
