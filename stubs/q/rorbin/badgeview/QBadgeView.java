/*
 * Stand-in for QBadgeView (q.rorbin.badgeview), the number badge the app calls by its shrunk names.
 * A small working replacement: a TextView laid over the target view, showing a number (0 hides it).
 */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class QBadgeView extends TextView {

    public QBadgeView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.RED);
        setGravity(Gravity.CENTER);
        setTextSize(10);
        setVisibility(GONE);
    }

    /** binds to the target: the target and the badge share a frame in the target's place */
    public QBadgeView a(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        FrameLayout frame = new FrameLayout(getContext());
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            parent.addView(frame, index, params);
        }
        frame.addView(target, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        frame.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /** the badge's gravity in the target */
    public QBadgeView b(int gravity) {
        ((FrameLayout.LayoutParams) getLayoutParams()).gravity = gravity;
        return this;
    }

    /** offset in dp (or px when isDpValue is false) */
    public QBadgeView a(float offset, boolean isDpValue) {
        float px = isDpValue ? offset * getResources().getDisplayMetrics().density : offset;
        setTranslationX(-px);
        setTranslationY(px);
        return this;
    }

    /** shows the number; 0 hides the badge */
    public QBadgeView a(int number) {
        setText(String.valueOf(number));
        setVisibility(number == 0 ? GONE : VISIBLE);
        return this;
    }
}
