/*
 * Binds different beans to one red-packet view and checks its visibility and count text, then
 * releases a view bound to an open progress. A shared helper builds that open progress, with id 3
 * and one of three done.
 */
package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import com.syvetor.drama.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.ProgressBean;
import unnamed.ProgressRedpackBean;

/** Red packets on the play page: the earn progress shows the progress red packet with its count only when it is an open progress (status 0). */
@RunWith(RobolectricTestRunner.class)
public class DoubleItRedEnvelopeViewTest {
    @Test
    public void showsAnOpenProgressWithItsCount() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DoubleItRedEnvelopeView view = new DoubleItRedEnvelopeView(activity);

        // The view first takes a red-packet bean, then a closed progress with status 1; visibility
        // is checked only after the closed one.
        view.bindData(new ProgressRedpackBean());
        ProgressBean closed = new ProgressBean();
        closed.status = 1;
        closed.info = new ProgressBean.Info();
        view.bindData(closed);
        assertEquals(View.INVISIBLE, view.getVisibility());

        view.bindData(openProgress());
        assertEquals(View.VISIBLE, view.getVisibility());
        // The count reads current/total, here 1/3 from the helper's values.
        assertEquals("1/3", ((TextView) view.findViewById(R.id.tv_circle)).getText().toString());
    }

    @Test
    public void releasingARunningProgressDoesNotCompleteIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DoubleItRedEnvelopeView view = new DoubleItRedEnvelopeView(activity);
        view.bindData(openProgress());

        // After release the count text and its visibility stay as bound, so release does not push
        // a running progress to its end.
        view.release();
        TextView circle = view.findViewById(R.id.tv_circle);
        assertEquals("1/3", circle.getText().toString());
        assertEquals(View.VISIBLE, circle.getVisibility());
    }

    private static ProgressBean openProgress() {
        // status is left unset, unlike the closed bean above, and the first test shows the view
        // treating this bean as open.
        ProgressBean open = new ProgressBean();
        open.info = new ProgressBean.Info();
        open.info.id = 3;
        open.info.total = 3;
        open.info.current = 1;
        return open;
    }
}
