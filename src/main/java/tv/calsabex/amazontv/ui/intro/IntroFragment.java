/*
 * Runs a five-page Leanback onboarding in which each page takes its title, description and image
 * from a Page entry. The content area is a single ImageView that fades out and back in as the user
 * moves between pages, with its drawable swapped halfway. When the user completes the flow, the
 * hosting activity gets RESULT_OK and is finished.
 */
package tv.calsabex.amazontv.ui.intro;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.app.OnboardingSupportFragment;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import tv.calsabex.amazontv.R;

public class IntroFragment extends OnboardingSupportFragment {

    private static final long ANIMATION_DURATION = 500;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setLogoResourceId(R.drawable.logo);
        // The dots use the app's primary color, read through the theme-less
        // Resources.getColor(int).
        setDotBackgroundColor(requireActivity().getResources().getColor(R.color.colorPrimary));
    }

    @Override
    protected void onFinishFragment() {
        super.onFinishFragment();
        // The fragment may already be detached, and then there is no activity to report to.
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    /**
     * Keeps the last page-change set, so that the next page change can end it first.
     */
    private Animator animator;
    /**
     * Index i of this array is page i, so page 0 uses the _1 resources, and the page count is the
     * array length.
     */
    private Page[] pages = {
            new Page(R.string.onboarding_title_1, R.string.onboarding_description_1, R.drawable.out1),
            new Page(R.string.onboarding_title_2, R.string.onboarding_description_2, R.drawable.out2),
            new Page(R.string.onboarding_title_3, R.string.onboarding_description_3, R.drawable.out3),
            new Page(R.string.onboarding_title_4, R.string.onboarding_description_4, R.drawable.out4),
            new Page(R.string.onboarding_title_5, R.string.onboarding_description_5, R.drawable.out5)
    };
    private ImageView imageView;

    @Override
    protected int getPageCount() {
        return pages.length;
    }

    @Override
    protected String getPageTitle(int pageIndex) {
        return getString(pages[pageIndex].getTitle());
    }

    @Override
    protected String getPageDescription(int pageIndex) {
        return getString(pages[pageIndex].getDescription());
    }

    @Override
    protected View onCreateBackgroundView(LayoutInflater inflater, ViewGroup container) {
        // A plain view filled with the intro background color.
        View frame = new View(getActivity());
        frame.setBackgroundColor(getResources().getColor(R.color.background_intro));
        return frame;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container) {
        // Kept in a field because the page-change and enter animations change its alpha and
        // drawable.
        imageView = new ImageView(getActivity());
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        return imageView;
    }

    @Override
    protected void onPageChanged(final int newPage, int previousPage) {
        // Ending the old set jumps it to its final state and runs its end listener. So after a
        // quick second page change, the old image is still replaced and the alpha is back at 1
        // before the new sequence starts.
        if (animator != null) {
            animator.end();
        }

        final Page page = pages[newPage];
        List<Animator> sequence = new ArrayList<>();

        // This local shadows the field; it is only the fade-out step, while the field receives the
        // whole set below.
        Animator animator = createFadeOutAnimator(imageView);
        animator.addListener(new AnimatorListenerAdapter() {
            // The drawable is swapped while the view is fully transparent, so the change is not
            // seen; the fade-in then follows, for 500 ms out plus 500 ms in.
            public void onAnimationEnd(Animator animation) {
                imageView.setImageDrawable(getResources().getDrawable(page.getDrawableResourceId()));
            }
        });
        sequence.add(animator);

        sequence.add(createFadeInAnimator(imageView));

        AnimatorSet set = new AnimatorSet();
        set.playSequentially(sequence);
        set.start();
        this.animator = set;
    }

    @Override
    protected View onCreateForegroundView(LayoutInflater inflater, ViewGroup container) {
        // No foreground layer is drawn over the pages.
        return null;
    }

    @Override
    protected Animator onCreateEnterAnimation() {
        // The first page's image is set here so the view has a drawable to fade in on entry.
        Page page = pages[0];
        imageView.setImageDrawable(getResources().getDrawable(page.getDrawableResourceId()));
        return createFadeInAnimator(imageView);
    }

    private Animator createFadeInAnimator(View view) {
        // Both helpers animate View.ALPHA over ANIMATION_DURATION, which is 500 ms; the fade-in
        // goes from 0 to 1 and the fade-out from 1 to 0.
        Animator fadeIn = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f)
                .setDuration(ANIMATION_DURATION);
        return fadeIn;
    }

    private Animator createFadeOutAnimator(View view) {
        Animator fadeOut = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f)
                .setDuration(ANIMATION_DURATION);
        return fadeOut;
    }

    @Data
    public static class Page {
        private int title;
        private int description;
        private int drawableResourceId;

        public Page(int title, int description, int drawableResourceId) {
            this.title = title;
            this.description = description;
            this.drawableResourceId = drawableResourceId;
        }

    }
}
