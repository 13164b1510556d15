/*
 * Moxy view state for TestMapView: each method wraps its arguments in a command, passes it to the
 * queue's strategy, calls every attached view, then signals the strategy again. All six commands
 * use AddToEndSingleStrategy, so the queue keeps at most one per tag, the newest, at its end. A
 * view that attaches later is sent the queued commands in order.
 */
package mapview;

import app.ride.GeoPoint;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class TestMapViewState extends MvpViewState<TestMapView> implements TestMapView {

    @Override
    public void showPin(int x, int y) {
        ShowPinCommand showPinCommand = new ShowPinCommand(x, y);
        // Queued before the view check, so even with no view attached the pin reaches the next
        // view that attaches; any earlier showPin command is removed first.
        viewCommands.beforeApply(showPinCommand);

        // With no view, returning skips afterApply, and the queued command waits for replay.
        if (hasNotView()) return;

        for (TestMapView view : views) {
            view.showPin(x, y);
        }

        viewCommands.afterApply(showPinCommand);
    }

    /**
     * Keeps x and y so the exact call can be repeated on replay; its tag, showPin, is what the
     * strategy matches when replacing an older one.
     */
    public class ShowPinCommand extends ViewCommand<TestMapView> {
        public final int x;
        public final int y;

        ShowPinCommand(int x, int y) {
            super("showPin", AddToEndSingleStrategy.class);
            this.x = x;
            this.y = y;
        }

        @Override
        public void apply(TestMapView mvpView) {
            mvpView.showPin(x, y);
        }
    }

    @Override
    public void showMapType(String mapType) {
        ShowMapTypeCommand showMapTypeCommand = new ShowMapTypeCommand(mapType);
        // Only the newest map type stays queued.
        viewCommands.beforeApply(showMapTypeCommand);

        if (hasNotView()) return;

        for (TestMapView view : views) {
            view.showMapType(mapType);
        }

        viewCommands.afterApply(showMapTypeCommand);
    }

    public class ShowMapTypeCommand extends ViewCommand<TestMapView> {
        public final String mapType;

        ShowMapTypeCommand(String mapType) {
            super("showMapType", AddToEndSingleStrategy.class);
            this.mapType = mapType;
        }

        @Override
        public void apply(TestMapView mvpView) {
            mvpView.showMapType(mapType);
        }
    }

    @Override
    public void drawRoute(GeoPoint from, GeoPoint to) {
        DrawRouteCommand drawRouteCommand = new DrawRouteCommand(from, to);
        // drawRoute and clearRoute have different tags, so both can stay queued and their order
        // decides the replay. After drawRoute(A, B), clearRoute(), drawRoute(C, D), the queue
        // holds clearRoute then drawRoute(C, D), and a new view clears and then draws C to D.
        viewCommands.beforeApply(drawRouteCommand);

        if (hasNotView()) return;

        for (TestMapView view : views) {
            view.drawRoute(from, to);
        }

        viewCommands.afterApply(drawRouteCommand);
    }

    public class DrawRouteCommand extends ViewCommand<TestMapView> {
        public final GeoPoint from;
        public final GeoPoint to;

        DrawRouteCommand(GeoPoint from, GeoPoint to) {
            super("drawRoute", AddToEndSingleStrategy.class);
            this.from = from;
            this.to = to;
        }

        @Override
        public void apply(TestMapView mvpView) {
            mvpView.drawRoute(from, to);
        }
    }

    @Override
    public void clearRoute() {
        ClearRouteCommand clearRouteCommand = new ClearRouteCommand();
        viewCommands.beforeApply(clearRouteCommand);

        if (hasNotView()) return;

        for (TestMapView view : views) {
            view.clearRoute();
        }

        viewCommands.afterApply(clearRouteCommand);
    }

    public class ClearRouteCommand extends ViewCommand<TestMapView> {

        ClearRouteCommand() {
            super("clearRoute", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TestMapView mvpView) {
            mvpView.clearRoute();
        }
    }

    @Override
    public void hideMap() {
        HideMapCommand hideMapCommand = new HideMapCommand();
        // hideMap and showMap also keep separate entries: hideMap, showMap, hideMap leaves showMap
        // then hideMap queued, so a new view ends with the map hidden.
        viewCommands.beforeApply(hideMapCommand);

        if (hasNotView()) return;

        for (TestMapView view : views) {
            view.hideMap();
        }

        viewCommands.afterApply(hideMapCommand);
    }

    public class HideMapCommand extends ViewCommand<TestMapView> {

        HideMapCommand() {
            super("hideMap", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TestMapView mvpView) {
            mvpView.hideMap();
        }
    }

    @Override
    public void showMap() {
        ShowMapCommand showMapCommand = new ShowMapCommand();
        viewCommands.beforeApply(showMapCommand);

        if (hasNotView()) return;

        for (TestMapView view : views) {
            view.showMap();
        }

        viewCommands.afterApply(showMapCommand);
    }

    public class ShowMapCommand extends ViewCommand<TestMapView> {

        ShowMapCommand() {
            super("showMap", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TestMapView mvpView) {
            mvpView.showMap();
        }
    }
}
