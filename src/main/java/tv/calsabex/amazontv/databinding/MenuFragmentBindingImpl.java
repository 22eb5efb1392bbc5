/*
 * Implements the menu binding. It locates every view once, keeps a bit set recording which
 * bindable values changed, and copies only those values into their views when the library runs a
 * binding pass. Most setters store their value, set a bit under the object lock, notify property
 * listeners and ask for a rebind. executeBindings then takes and clears the bits and pushes text
 * to the text views, the icon url to the image view and the progress to the seek bar.
 * invalidateAll sets a separate bit that every update check also tests, so one call refreshes all
 * bound views.
 */
package tv.calsabex.amazontv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import tv.calsabex.amazontv.R;
import tv.calsabex.amazontv.ui.BindingAdapters;

public class MenuFragmentBindingImpl extends MenuFragmentBinding  {

    /**
     * There are no included sub-layouts, so mapBindings receives null here and hasPendingBindings
     * need only check this binding's own flags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array for views found by id. Slots 0 to 12 are
        // left for views the layout marks with binding tags, and the seek bar at slot 11 is one of
        // them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.categoryView, 13);
        sViewsWithIds.put(R.id.categoryView_list, 14);
        sViewsWithIds.put(R.id.space1, 15);
        sViewsWithIds.put(R.id.channelView, 16);
        sViewsWithIds.put(R.id.channel_list, 17);
        sViewsWithIds.put(R.id.space2, 18);
        sViewsWithIds.put(R.id.epgView, 19);
        sViewsWithIds.put(R.id.epgView_list_empty_text_view, 20);
        sViewsWithIds.put(R.id.epgProgressBar, 21);
        sViewsWithIds.put(R.id.epgView_list, 22);
        sViewsWithIds.put(R.id.buttons, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * These text views receive the string values; executeBindings shows which value feeds each
     * one. For example, groupName goes to mboundView1 and time goes to mboundView10.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * This image view gets its content from iconUrl through the app's loadIcon adapter.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * An array size of 24 covers slots 0 through 23, and 23 is the highest index used in
     * sViewsWithIds. mapBindings fills each slot with the matching view under root.
     */
    public MenuFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private MenuFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because no observable objects are tracked. It then
        // hands views to the base constructor in that constructor's parameter order; for example,
        // slot 23 becomes buttons, slot 14 becomes categoryViewList and slot 11 becomes seekbar.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[13]
            , (org.mightyfrog.widget.CenteringRecyclerView) bindings[14]
            , (org.mightyfrog.widget.CenteringRecyclerView) bindings[17]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.ProgressBar) bindings[21]
            , (android.widget.LinearLayout) bindings[19]
            , (org.mightyfrog.widget.CenteringRecyclerView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.SeekBar) bindings[11]
            , (android.widget.Space) bindings[15]
            , (android.widget.Space) bindings[18]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout placed on this view now that the view is held in a field. The
        // same is done below for every tagged view, including the seek bar at slot 11.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.seekbar.setTag(null);
        // Marks the root with this binding so a later lookup on the same root view finds this
        // instance.
        setRootTag(root);
        // Marks everything dirty so the first binding pass writes the initial null and zero values
        // into every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8000 alone already makes every update check
                // in executeBindings true. Any bits set earlier are covered by it.
                mDirtyFlags = 0x8000L;
        }
        // Schedules a binding pass instead of binding immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the invalidate-all bit, means executeBindings still has work
            // to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a numeric property id to its typed setter. The ids match those each setter passes
        // to notifyPropertyChanged; for example, 10 goes to setHeader, which notifies 10. An
        // unknown id returns false so the caller knows this layout has no such variable. The
        // Integer cases unbox their argument, so progress and the widths need a non-null Integer,
        // and any value of the wrong type fails its cast.
        boolean variableSet = true;
        if (10 == variableId) {
            setHeader((String) variable);
        }
        else if (16 == variableId) {
            setProgressText((String) variable);
        }
        else if (15 == variableId) {
            setProgress((Integer) variable);
        }
        else if (11 == variableId) {
            setIconUrl((String) variable);
        }
        else if (6 == variableId) {
            setDate((String) variable);
        }
        else if (3 == variableId) {
            setContainer1Width((Integer) variable);
        }
        else if (4 == variableId) {
            setContainer2Width((Integer) variable);
        }
        else if (5 == variableId) {
            setContainer3Width((Integer) variable);
        }
        else if (9 == variableId) {
            setGroupName((String) variable);
        }
        else if (19 == variableId) {
            setSubtitle((String) variable);
        }
        else if (17 == variableId) {
            setStart((String) variable);
        }
        else if (8 == variableId) {
            setEnd((String) variable);
        }
        else if (2 == variableId) {
            setClock((String) variable);
        }
        else if (21 == variableId) {
            setTitle((String) variable);
        }
        else if (20 == variableId) {
            setTime((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeader(@Nullable String Header) {
        // The value is stored before its bit 0x1 is set, so a pass that sees the bit reads the new
        // value. Listeners on property id 10 are then told, and a rebind is requested. The setters
        // below follow the same pattern, each with its own bit and id.
        this.mHeader = Header;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setProgressText(@Nullable String ProgressText) {
        this.mProgressText = ProgressText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setProgress(int Progress) {
        this.mProgress = Progress;
        synchronized(this) {
            // Progress uses bit 0x4 and is applied to the seek bar rather than to a text view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setIconUrl(@Nullable String IconUrl) {
        this.mIconUrl = IconUrl;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setDate(@Nullable String Date) {
        this.mDate = Date;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setContainer1Width(int Container1Width) {
        this.mContainer1Width = Container1Width;
    }
    @Override
    public void setContainer2Width(int Container2Width) {
        this.mContainer2Width = Container2Width;
    }
    @Override
    public void setContainer3Width(int Container3Width) {
        this.mContainer3Width = Container3Width;
    }
    @Override
    public void setGroupName(@Nullable String GroupName) {
        this.mGroupName = GroupName;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setStart(@Nullable String Start) {
        this.mStart = Start;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setEnd(@Nullable String End) {
        this.mEnd = End;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setClock(@Nullable String Clock) {
        this.mClock = Clock;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setTime(@Nullable String Time) {
        this.mTime = Time;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a setter called during this pass sets a
        // fresh bit for the next pass instead of losing its update.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each value once into a local, so all view writes in this pass use one snapshot.
        java.lang.String header = mHeader;
        java.lang.String progressText = mProgressText;
        int progress = mProgress;
        java.lang.String iconUrl = mIconUrl;
        java.lang.String date = mDate;
        java.lang.String groupName = mGroupName;
        java.lang.String subtitle = mSubtitle;
        java.lang.String start = mStart;
        java.lang.String end = mEnd;
        java.lang.String clock = mClock;
        java.lang.String title = mTitle;
        java.lang.String time = mTime;
        // Each mask pairs one value's bit with the invalidate-all bit 0x8000. For example, after
        // only setTime, dirtyFlags is 0x4000, and 0x4000 & 0xc000 is non-zero, so needTime is
        // true. needTitle (mask 0xa000) stays false, so mboundView6 is not touched.
        boolean needGroupName = (dirtyFlags & 0x8100L) != 0;
        boolean needTime = (dirtyFlags & 0xc000L) != 0;
        boolean needProgressText = (dirtyFlags & 0x8002L) != 0;
        boolean needDate = (dirtyFlags & 0x8010L) != 0;
        boolean needIconUrl = (dirtyFlags & 0x8008L) != 0;
        boolean needHeader = (dirtyFlags & 0x8001L) != 0;
        boolean needClock = (dirtyFlags & 0x9000L) != 0;
        boolean needTitle = (dirtyFlags & 0xa000L) != 0;
        boolean needSubtitle = (dirtyFlags & 0x8200L) != 0;
        boolean needStart = (dirtyFlags & 0x8400L) != 0;
        boolean needEnd = (dirtyFlags & 0x8800L) != 0;
        boolean needProgress = (dirtyFlags & 0x8004L) != 0;

        // Only views whose value changed are written, or all of them after invalidateAll, which
        // avoids redundant view updates.
        if (needGroupName) {
            TextViewBindingAdapter.setText(this.mboundView1, groupName);
        }
        if (needTime) {
            TextViewBindingAdapter.setText(this.mboundView10, time);
        }
        if (needProgressText) {
            TextViewBindingAdapter.setText(this.mboundView12, progressText);
        }
        if (needDate) {
            TextViewBindingAdapter.setText(this.mboundView2, date);
        }
        if (needIconUrl) {
            // Passes iconUrl, which may be null, together with the image view to the app's
            // loadIcon adapter.
            BindingAdapters.loadIcon(this.mboundView3, iconUrl);
        }
        if (needHeader) {
            TextViewBindingAdapter.setText(this.mboundView4, header);
        }
        if (needClock) {
            TextViewBindingAdapter.setText(this.mboundView5, clock);
        }
        if (needTitle) {
            TextViewBindingAdapter.setText(this.mboundView6, title);
        }
        if (needSubtitle) {
            TextViewBindingAdapter.setText(this.mboundView7, subtitle);
        }
        if (needStart) {
            TextViewBindingAdapter.setText(this.mboundView8, start);
        }
        if (needEnd) {
            TextViewBindingAdapter.setText(this.mboundView9, end);
        }
        if (needProgress) {
            // The seek bar takes the int directly. If setProgress was never called, the first pass
            // sends 0.
            SeekBarBindingAdapter.setProgress(this.seekbar, progress);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there is never a
        // field change to handle.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): progressText
        flag 2 (0x4L): progress
        flag 3 (0x8L): iconUrl
        flag 4 (0x10L): date
        flag 8 (0x100L): groupName
        flag 9 (0x200L): subtitle
        flag 10 (0x400L): start
        flag 11 (0x800L): end
        flag 12 (0x1000L): clock
        flag 13 (0x2000L): title
        flag 14 (0x4000L): time
        flag 15 (0x8000L): null
    flag mapping end*/
}
