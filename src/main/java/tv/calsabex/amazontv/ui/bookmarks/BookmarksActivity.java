/*
 * Shows the bookmarks screen as tabs over a ViewPager. A TV page is always present, and a
 * Wideoteka page is added only when a stored login exists and is not in the excluded set. onCreate
 * injects the fields, gets the view model through the injected factory, binds the layout and then
 * wires tabs and pages together in setUpUI. onDeleteClick asks for confirmation, clears every
 * bookmark of the kind on the current page for the current login, and then recreates the activity
 * so the pages load again.
 */
package tv.calsabex.amazontv.ui.bookmarks;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import tv.calsabex.amazontv.App;
import tv.calsabex.amazontv.R;
import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.databinding.ActivityBookmarksBinding;
import tv.calsabex.amazontv.utils.ViewModelProviderFactory;

public class BookmarksActivity extends AppCompatActivity {

    /**
     * Field injection fills these in configureDagger, so they stay null until that call runs. They
     * are package-private so the members injector in this package can assign them.
     */
    @Inject
    ViewModelProviderFactory viewModelProviderFactory;
    @Inject
    SharedPreferencesManager sharedPreferencesManager;

    private BookmarksActivityViewModel viewModel;
    private ActivityBookmarksBinding binding;

    public TabLayout tabHost;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmarks);

        // Must come before the view model lookup, which reads viewModelProviderFactory, and before
        // setUpUI, which reads sharedPreferencesManager.
        configureDagger();

        viewModel = new ViewModelProvider(this, viewModelProviderFactory).get(BookmarksActivityViewModel.class);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_bookmarks);
        binding.setLifecycleOwner(this);

        setUpUI();
    }

    private void setUpUI() {
        View view = binding.getRoot();

        tabHost = view.findViewById(R.id.tabs);
        viewPager = view.findViewById(R.id.pager);

        // The two listeners keep tabs and pages in step in both directions: selecting a tab moves
        // the pager, and swiping the pager selects the matching tab.
        tabHost.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabHost));

        tabHost.setTabGravity(TabLayout.GRAVITY_FILL);

        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager());
        tabHost.addTab(tabHost.newTab().setText(R.string.tv));

        // these logins get no Wideoteka tab
        String login = sharedPreferencesManager.getLogin();
        // With no stored login, only the TV tab is added.
        if (login != null) {
            if (!(
                    login.equals("34567")
                    || login.equals("12388175")
                    || login.equals("12388177")
                    || login.equals("12388178")
            )) {
                tabHost.addTab(tabHost.newTab().setText(R.string.wideoteka));
            }
        }

        // The Wideoteka fragment is added only when its tab exists, so pages match the tabs.
        adapter.add(new TvFragment());
        // The count is 2 exactly when the Wideoteka tab was added above. Page index 1 then means
        // Wideoteka in onDeleteClick.
        if (tabHost.getTabCount() > 1) {
            adapter.add(new WideotekaFragment());
        }
        // Both fragments must be added before this call, because the adapter reports its count
        // from its list.
        viewPager.setAdapter(adapter);

        // Gives focus to the first tab view so focus-based navigation starts there. getTabAt
        // returns null when no tab exists at that index.
        TabLayout.Tab tab = tabHost.getTabAt(0);
        if (tab != null) {
            tab.view.requestFocus();
        }
    }

    private void configureDagger() {
        ((App) getApplication())
                .getAppComponent()
                .inject(this);
    }

    public void onDeleteClick(View view) {
        // The page index is captured when the dialog opens, not when Yes is pressed, and the
        // listener below uses that captured value.
        int currentItem = viewPager.getCurrentItem();
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) viewPager.getAdapter();
        adapter.getItem(currentItem);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.delete_all_bookmarks_request);
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Page 0 is always TV, and page 1 exists only when the Wideoteka tab was added.
                // Any other index deletes nothing but still recreates the activity.
                switch (currentItem) {
                    case 0:
                        viewModel.delete(BookmarksActivityViewModel.FragmentType.TV, sharedPreferencesManager.getLoginInt());
                        break;
                    case 1:
                        viewModel.delete(BookmarksActivityViewModel.FragmentType.WIDEOTEKA, sharedPreferencesManager.getLoginInt());
                        break;

                }
                // Rebuilds the activity and its fragments, so each list is read again from the
                // database.
                recreate();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Serves pages from a plain list in insertion order: position n returns the nth fragment
     * added, and the count is the list size.
     */
    private static class PagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragments = new ArrayList<>();

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        public void add(Fragment fragment) {
            fragments.add(fragment);
        }

    }

}
