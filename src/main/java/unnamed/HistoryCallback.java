package unnamed;

import com.syvetor.drama.web.DramaWebInterface;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import wendu.dsbridge.CompletionHandler;

/** Answers the H5 page's request with at most {@code limit} dramas of the list. */
public class HistoryCallback implements Function1<List, Unit> {
    private final int limit;
    private final CompletionHandler handler;

    public HistoryCallback(int limit, CompletionHandler handler) {
        this.limit = limit;
        this.handler = handler;
    }

    @Override
    public Unit invoke(List list) {
        return DramaWebInterface.handleHistory(limit, handler, list);
    }
}
