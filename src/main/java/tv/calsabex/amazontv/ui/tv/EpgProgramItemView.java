package tv.calsabex.amazontv.ui.tv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout for program rows whose clearFocus only takes effect while the view has a parent
 * and does nothing while it is detached.
 */
public class EpgProgramItemView extends LinearLayout {
    public EpgProgramItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public EpgProgramItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EpgProgramItemView(Context context) {
        super(context);
    }


    @Override
    public void clearFocus() {
        if (getParent() != null) {
            super.clearFocus();
        }
    }
}
