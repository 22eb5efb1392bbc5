/*
 * Implements the bottom-nav binding: ten values feed an icon image, eight text views and a seek
 * bar, while the bottom menu and button containers are found by id and only exposed. Each setter
 * stores its value, sets its own bit in a shared dirty mask, notifies its property id and requests
 * a rebind. executeBindings takes and clears that mask under the instance lock, then updates each
 * view whose bit, or the full-rebind bit 0x400 set by invalidateAll, is present. The constructor
 * maps thirteen slots, clears tags on the bound views and calls invalidateAll for the first full
 * pass.
 */
package tv.calsabex.amazontv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import tv.calsabex.amazontv.R;
import tv.calsabex.amazontv.ui.BindingAdapters;

public class BottomNavFragmentBindingImpl extends BottomNavFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These id-only views have no binding expression, so they are mapped by id into slots 11
        // and 12, after the bound slots 0 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_menu, 11);
        sViewsWithIds.put(R.id.buttons, 12);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;

    /**
     * All bits stay set until invalidateAll. Bits: 0x1 header, 0x2 progress, 0x4 progress text,
     * 0x8 icon URL, 0x10 clock, 0x20 title, 0x40 time, 0x80 subtitle, 0x100 start, 0x200 end,
     * 0x400 full rebind.
     */
    private long mDirtyFlags = -1L;
    public BottomNavFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: 0 to 10 for the bound views and 11 and 12 for the id-only containers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private BottomNavFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 11, 12, 1 and 9 go to the parent as bottomMenu, buttons, icon and seekbar; this
        // order must match the parent constructor.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[12]
            , (ImageView) bindings[1]
            , (SeekBar) bindings[9]
            );
        // Only views that receive bound values get their tags cleared; bottomMenu and buttons are
        // left as they are.
        this.icon.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.seekbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 sits one bit above the ten variable bits, so every 0x4xx test below also
                // catches a full rebind.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ten variable ids map to setters, and unknown ids return false. Id 15 casts to Integer
        // and unboxes, so a null value there throws NullPointerException, while the string ids
        // accept null.
        if (10 == variableId) {
            setHeader((String) variable);
        }
        else if (15 == variableId) {
            setProgress((Integer) variable);
        }
        else if (16 == variableId) {
            setProgressText((String) variable);
        }
        else if (11 == variableId) {
            setIconUrl((String) variable);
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
        else if (19 == variableId) {
            setSubtitle((String) variable);
        }
        else if (17 == variableId) {
            setStart((String) variable);
        }
        else if (8 == variableId) {
            setEnd((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeader(@Nullable String Header) {
        this.mHeader = Header;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setProgress(int Progress) {
        // Uses the same store, mark, notify and rebind order as the string setters; the seek bar
        // receives this value on the next pass.
        this.mProgress = Progress;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setProgressText(@Nullable String ProgressText) {
        this.mProgressText = ProgressText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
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
    public void setClock(@Nullable String Clock) {
        this.mClock = Clock;
        synchronized(this) {
            // In this class bit 0x10 means clock, because here the full-rebind bit is 0x400, not
            // 0x10 as in the bookmark bindings.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setTime(@Nullable String Time) {
        this.mTime = Time;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setStart(@Nullable String Start) {
        this.mStart = Start;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setEnd(@Nullable String End) {
        this.mEnd = End;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the same lock as the read means that a setter racing with this pass
            // sets its bit again and triggers another pass.
            mDirtyFlags = 0;
        }
        String header = mHeader;
        int progress = mProgress;
        String progressText = mProgressText;
        String iconUrl = mIconUrl;
        String clock = mClock;
        String title = mTitle;
        String time = mTime;
        String subtitle = mSubtitle;
        String start = mStart;
        String end = mEnd;

        // bit 0x400 marks a full rebind after invalidateAll()
        if ((dirtyFlags & 0x408L) != 0) {
            // Reloads the icon through the app's adapter when the icon URL bit 0x8 or the
            // full-rebind bit is set.
            BindingAdapters.loadIcon(this.icon, iconUrl);
        }
        if ((dirtyFlags & 0x404L) != 0) {
            // The progress text goes to mboundView10, the slot after the seek bar at 9.
            TextViewBindingAdapter.setText(this.mboundView10, progressText);
        }
        if ((dirtyFlags & 0x401L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, header);
        }
        if ((dirtyFlags & 0x410L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, clock);
        }
        if ((dirtyFlags & 0x420L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, title);
        }
        if ((dirtyFlags & 0x480L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, subtitle);
        }
        // Example: setStart alone leaves 0x100. 0x500 & 0x100 is nonzero, while masks such as
        // 0x600 and 0x440 give zero, so only mboundView6 changes.
        if ((dirtyFlags & 0x500L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, start);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, end);
        }
        if ((dirtyFlags & 0x440L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView8, time);
        }
        if ((dirtyFlags & 0x402L) != 0) {
            // Applies the int progress to the seek bar; the value is 0 if setProgress was never
            // called.
            SeekBarBindingAdapter.setProgress(this.seekbar, progress);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the binding was built with zero observable local fields.
        return false;
    }
}
