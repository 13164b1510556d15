/*
 * An RxJava Action whose run reads the messaging service's default id into a local.
 */
package app.push;

import com.gartebex.services.GarteBexFirebaseMessagingService;

import io.reactivex.rxjava3.functions.Action;

public final class WarmupRunnable implements Action {
    @Override
    public final void run() {
        int i = GarteBexFirebaseMessagingService.DEFAULT_ID;
    }
}
