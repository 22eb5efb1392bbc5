/*
 * Concrete screenshot binding that hands the current URL and the image view to
 * BindingAdapters.loadIcon. setImageUrl stores the URL, marks bit 0x1, notifies observers and asks
 * for a rebind. executeBindings later swaps the flags out and calls loadIcon when 0x1 or 0x2 is
 * set. setVariable maps the generic variable id to setImageUrl.
 */
package tv.calsabex.amazontv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.calsabex.amazontv.ui.BindingAdapters;

/**
 * One variable: imageUrl owns bit 0x1, and 0x2 forces a full rebind.
 */
public class ActivityMovieDetailsScreenshotBindingImpl extends ActivityMovieDetailsScreenshotBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    /**
     * All bits set until the constructor's invalidateAll narrows it to 0x2, so the view counts as
     * pending from the start.
     */
    private long mDirtyFlags = -1L;
    public ActivityMovieDetailsScreenshotBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Index 0 is the root; index 1 is the image, which is both tagged and id'd.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityMovieDetailsScreenshotBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        // The image carries both an id and a layout tag; the tag is cleared once the view has been
        // found.
        this.image.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only this id is accepted and others return false; a non-String value here throws a
        // ClassCastException.
        if (12 == variableId) {
            setImageUrl((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImageUrl(@Nullable String ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping under the lock means a URL set during loadIcon leaves a new bit and
            // triggers another pass instead of being lost. Example: two setImageUrl calls before a
            // frame OR in 0x1 twice, leaving 0x1, so loadIcon runs once with the second URL.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String ImageUrl = mImageUrl;
        // bit 0x2 marks a full rebind after invalidateAll()
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.loadIcon(this.image, ImageUrl);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
