/*
 * Shows one screenshot full size. The URL arrives in the intent extra "url", is passed through
 * UrlStub.fixUrl, and is handed to the data-binding layout, which displays it in the image view.
 */
package tv.calsabex.amazontv.ui.moviedetails;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import javax.inject.Inject;

import tv.calsabex.amazontv.App;
import tv.calsabex.amazontv.R;
import tv.calsabex.amazontv.databinding.ActivityMovieDetailsScreenshotBinding;
import tv.calsabex.amazontv.utils.UrlStub;
import tv.calsabex.amazontv.utils.ViewModelProviderFactory;
import tv.calsabex.amazontv.utils.ViewUtils;

public class ScreenshotActivity extends FragmentActivity {

    private ScreenshotActivityViewModel viewModel;

    @Inject
    ViewModelProviderFactory viewModelProviderFactory;

    private ActivityMovieDetailsScreenshotBinding binding;

    private ImageView imageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_movie_details_screenshot);
        // Needed so that LiveData bound in the layout updates with this activity's lifecycle.
        binding.setLifecycleOwner(this);

        View root = binding.getRoot();

        // Must come before the ViewModelProvider lookup below, which reads the injected factory
        // field.
        configureDagger();

        this.viewModel = new ViewModelProvider(this, viewModelProviderFactory).get(ScreenshotActivityViewModel.class);

        String url = getIntent().getExtras().getString("url");

        imageView = root.findViewById(R.id.image);

        setUpUI();

        // The fixed URL goes to the layout binding, and this class never loads the image itself.
        binding.setImageUrl(UrlStub.fixUrl(url));
    }

    private void configureDagger() {
        ((App) getApplication()).getAppComponent().inject(this);
    }

    private void setUpUI() {
        ViewUtils.setMatchParentSizes(imageView);
    }
}
