/*
 * Binds four nullable strings (name, description, poster URL and an "at" value) onto a layout of
 * one image and three text views. Each setter stores its value, sets one bit in a shared dirty
 * mask, announces the property change and asks for a rebind. executeBindings later snapshots and
 * clears that mask under the same lock and updates only the views whose bits are set.
 * invalidateAll replaces the mask with a bit that refreshes all four views, and the constructor
 * calls it so the first pass fills every view.
 */
package tv.calsabex.amazontv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import tv.calsabex.amazontv.ui.BindingAdapters;

public class BookmarkItem2BindingImpl extends BookmarkItem2Binding {

    /**
     * Both are null, so mapBindings gets no included layouts and no id-to-slot map, and the five
     * views are found only by their bound positions 0 to 4.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    
    // views
    private final RelativeLayout mboundView0;
    private final ImageView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;

    /**
     * Starts with all bits set, so a binding is pending from construction until the constructor's
     * invalidateAll narrows it to 0x10. Bits: 0x1 name, 0x2 description, 0x4 poster URL, 0x8 at,
     * 0x10 full rebind.
     */
    private long mDirtyFlags = -1L;

    public BookmarkItem2BindingImpl(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5,
                sIncludes, sViewsWithIds));
    }

    private BookmarkItem2BindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The binding is built with zero observable local fields, which is why onFieldChange has
        // nothing to react to.
        super(bindingComponent, root, 0);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Without this, the views would keep their layout contents until some setter ran; the
        // first pass writes all four values, even those never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment rather than an OR, because 0x10 already selects every
                // view and the individual bits are no longer needed.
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
        // Maps variable ids to setters: 13 name, 7 description, 14 poster URL and 1 at; any other
        // id returns false. A non-String value throws ClassCastException, while null passes and
        // clears the value.
        if (13 == variableId) {
            setName((String) variable);
        }
        else if (7 == variableId) {
            setDescription((String) variable);
        }
        else if (14 == variableId) {
            setPosterUrl((String) variable);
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
    public void setPosterUrl(@Nullable String PosterUrl) {
        this.mPosterUrl = PosterUrl;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String Name = this.mName;
        String Description = this.mDescription;
        String PosterUrl = this.mPosterUrl;
        String At = this.mAt;
        
        // bit 0x10 marks a full rebind after invalidateAll()
        boolean nameSet = (dirtyFlags & 0x11L) != 0;
        // Example: after only setDescription the mask is 0x2. 0x12 & 0x2 is nonzero but 0x11 & 0x2
        // is zero, so only the description view changes.
        boolean descriptionSet = (dirtyFlags & 0x12L) != 0;
        boolean atSet = (dirtyFlags & 0x18L) != 0;
        
        // The poster image is reloaded when bit 0x4 or the full-rebind bit is set.
        if ((dirtyFlags & 0x14L) != 0) {
            // Load the poster through the app's binding adapter
            BindingAdapters.loadIcon(this.mboundView1, PosterUrl);
        }
        if (nameSet) {
            TextViewBindingAdapter.setText(this.mboundView2, Name);
        }
        if (descriptionSet) {
            TextViewBindingAdapter.setText(this.mboundView3, Description);
        }
        if (atSet) {
            TextViewBindingAdapter.setText(this.mboundView4, At);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never request a rebind here.
        return false;
    }
}
