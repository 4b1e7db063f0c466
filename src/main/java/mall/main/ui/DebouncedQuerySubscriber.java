/*
 * Answers each keyword from the fragment's search stream with a refresh from the top of the list.
 * The keyword value itself is not used, and completion and errors are ignored.
 */
package mall.main.ui;

import rx.Subscriber;

public class DebouncedQuerySubscriber extends Subscriber<String> {

    public final MallFragment fragment;

    public DebouncedQuerySubscriber(MallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(String keyword) {
        fragment.triggerRefresh(fragment);
    }
}
