/*
 * Abstract AdData2 base that forwards data and a listener to its parent and gives view binding a
 * body that only times itself.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseViewHolder2<T> extends AdData2<T> {

    public BaseViewHolder2(T data, @Nullable AdListener2 adListener) {
        // The listener may be null, as the annotation allows; both values go to AdData2 unchanged.
        super(data, adListener);
    }

    @Override
    public void onBindView(@NonNull ViewGroup parent, @NonNull View convertView) {
        long startTimeMs = System.currentTimeMillis();
        long costMs = System.currentTimeMillis() - startTimeMs;
        if (costMs > 1708589847340L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
