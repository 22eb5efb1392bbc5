/*
 * Entry screen that decides where the app starts. On first run it shows IntroActivity; when that
 * returns OK, it records that the intro was seen and opens LoginActivity. Later runs with a stored
 * sid ask the view model to check it and open MainActivity or LoginActivity depending on the
 * answer. Runs without a sid go straight to login. finishAffinity runs before each of these
 * destinations so the launch screen does not remain in the back stack.
 */
package tv.calsabex.amazontv.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import javax.inject.Inject;

import tv.calsabex.amazontv.App;
import tv.calsabex.amazontv.R;
import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.databinding.ActivityLaunchBinding;
import tv.calsabex.amazontv.model.IError;
import tv.calsabex.amazontv.ui.intro.IntroActivity;
import tv.calsabex.amazontv.ui.login.LoginActivity;

public class LaunchActivity extends FragmentActivity {

    /**
     * Request code that onActivityResult matches to recognise the intro's result.
     */
    private static final int REQUEST_INTRO = 0;

    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    SharedPreferencesManager sharedPreferencesManager;
    @Inject
    ViewModelProvider.Factory viewModelProviderFactory;

    private ActivityLaunchBinding binding;
    private LaunchActivityViewModel viewModel;
    private ErrorHandler errorHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the view model is obtained below, because that uses the injected
        // viewModelProviderFactory.
        configureDagger();

        errorHandler = new ErrorHandler(this);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_launch);
        binding.setLifecycleOwner(this);

        viewModel = new ViewModelProvider(this, viewModelProviderFactory).get(LaunchActivityViewModel.class);

        // A null value is ignored. true opens MainActivity and false opens LoginActivity, each
        // after finishAffinity.
        viewModel.authenticated.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                if (value != null) {
                    finishAffinity();
                    startActivity(new Intent(LaunchActivity.this, value ? MainActivity.class : LoginActivity.class));
                }
            }
        });
        viewModel.getError().observe(this, new Observer<IError>() {
            @Override
            public void onChanged(IError error) {

            }
        });
    }

    public App application() {
        return (App) getApplication();
    }

    private void configureDagger() {
        application().getAppComponent().inject(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        String version = "2.9.7";

        binding.setVersion(version);

        // This runs in onPostCreate, after onCreate has registered the observers, so the login
        // result always has a listener.
        if (sharedPreferencesManager.isIntroViewed()) {
            String sid = sharedPreferencesManager.getSid();
            if (sid != null) {
                viewModel.login(sid);
            } else {
                finishAffinity();
                startActivity(new Intent(this, LoginActivity.class));
            }

        } else {
            startActivityForResult(new Intent(this, IntroActivity.class), REQUEST_INTRO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other result, such as backing out of the intro, leaves this activity open and starts
        // nothing else.
        if (requestCode == REQUEST_INTRO && resultCode == RESULT_OK) {
            // Saved before leaving so the next launch skips the intro.
            viewModel.setIntroViewed(true);
            finishAffinity();
            startActivity(new Intent(LaunchActivity.this, LoginActivity.class));
        }
    }
}
