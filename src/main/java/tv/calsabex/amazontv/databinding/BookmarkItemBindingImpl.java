/*
 * Implements the bookmark_item binding by pushing four nullable strings into four text views: at,
 * name, time and description, in that view order. Setters write the field, set one dirty bit,
 * notify the property id and request a rebind. executeBindings takes and clears the mask under the
 * instance lock and updates only the views whose own bit or the full-rebind bit 0x10 is set. The
 * constructor maps five views, clears their tags and calls invalidateAll so every view gets a
 * first value.
 */
package tv.calsabex.amazontv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class BookmarkItemBindingImpl extends BookmarkItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no id-only views, so all five views come from their
        // binding positions.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;

    /**
     * All bits stay set until invalidateAll narrows the mask to 0x10. Bits: 0x1 name, 0x2
     * description, 0x4 time, 0x8 at.
     */
    private long mDirtyFlags = -1L;
    public BookmarkItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BookmarkItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The same lock guards the setters and executeBindings, so a change to the mask never
        // interleaves with the snapshot-and-clear.
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        // Variable ids: 13 name, 7 description, 20 time, 1 at. Any other id leaves everything
        // untouched and returns false; values must be a String or null.
        if (13 == variableId) {
            setName((String) variable);
        }
        else if (7 == variableId) {
            setDescription((String) variable);
        }
        else if (20 == variableId) {
            setTime((String) variable);
        }
        else if (1 == variableId) {
            setAt((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setName(@Nullable String Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setDescription(@Nullable String Description) {
        this.mDescription = Description;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setTime(@Nullable String Time) {
        // Records the time bit 0x4 and notifies id 20 before the rebind request, so listeners
        // already read the new value through getTime.
        this.mTime = Time;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setAt(@Nullable String At) {
        this.mAt = At;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen in one locked step: a setter that runs after the clear sets
        // its bit again and earns another pass, so its update is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String Name = mName;
        String Description = mDescription;
        String Time = mTime;
        String At = mAt;
        // bit 0x10 marks a full rebind after invalidateAll()
        boolean nameSet = (dirtyFlags & 0x11L) != 0;
        boolean descriptionSet = (dirtyFlags & 0x12L) != 0;
        boolean atSet = (dirtyFlags & 0x18L) != 0;
        // Example: setTime alone leaves 0x4. 0x14 & 0x4 is nonzero, while 0x11, 0x12 and 0x18 give
        // zero, so only mboundView3 is rewritten.
        boolean timeSet = (dirtyFlags & 0x14L) != 0;
        if (atSet) {
            TextViewBindingAdapter.setText(this.mboundView1, At);
        }
        if (nameSet) {
            TextViewBindingAdapter.setText(this.mboundView2, Name);
        }
        if (timeSet) {
            TextViewBindingAdapter.setText(this.mboundView3, Time);
        }
        if (descriptionSet) {
            TextViewBindingAdapter.setText(this.mboundView4, Description);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the binding tracks no observable fields.
        return false;
    }
}
