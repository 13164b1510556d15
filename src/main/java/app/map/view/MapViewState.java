/*
 * Records each map-screen call made on this object and forwards it to every attached MapView2, so
 * callers can issue view commands whether or not a view is currently attached. Each public method
 * wraps its arguments in a matching ViewCommand, lets that command's strategy update the pending
 * queue held in `viewCommands`, then calls the same method on each view in `views`. The strategy
 * set in each command's constructor decides what survives: AddToEndSingleStrategy keeps the latest
 * command of that type for replay, OneExecutionStateStrategy keeps a command only until it has
 * been delivered once, and SkipStrategy keeps nothing. When a view attaches, the Moxy base class
 * replays the queue by calling each stored command's apply on that view.
 */
package app.map.view;

import android.location.Location;

import java.util.Iterator;
import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import app.ride.CustomMarkerModel;
import app.ride.Driver;
import app.ride.GeoPoint;
import app.ride.Marker;
import app.ride.PickupPointBubble;
import app.ride.PickupPointMarker;

/**
 * Implements MapView2 itself, so a caller can call it exactly like the real view. It uses the
 * `views` set and the `viewCommands` queue inherited from MvpViewState as its only state, and both
 * are shared by all the methods below.
 */
public final class MapViewState extends MvpViewState<MapView2> implements MapView2 {

    /**
     * Each public method in this class follows the same steps shown here: build a command, call
     * beforeApply, return early if no view is attached, call every view, then call afterApply. For
     * this method the command uses OneExecutionStateStrategy, so a call made while no view is
     * attached is held until one attaches.
     */
    @Override
    public final void removeCarMarker(Marker carMarker) {
        // The command copies the argument into its own field, so the same call can be applied
        // again later to a view that attaches after this method has returned.
        RemoveCarMarkerCommand command = new RemoveCarMarkerCommand(carMarker);

        // beforeApply must run before the no-view check, because it is the only step that updates
        // the queue when nothing is attached. Moving it below the return would drop queued work
        // for every strategy.
        viewCommands.beforeApply(command);

        // With no view attached the method ends here and afterApply is never reached. That is what
        // keeps a OneExecutionStateStrategy command such as this one pending until a view
        // attaches, while a SkipStrategy command is simply lost.
        if (hasNotView()) {
            return;
        }

        // `views` may hold more than one view, and each of them receives the same call in
        // iteration order before the command is finished.
        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            // The raw Iterator yields Object, so this cast restores the view type before the call
            // is made.
            MapView2 it = (MapView2) iterator.next();
            it.removeCarMarker(carMarker);
        }

        // afterApply runs only after every view has received the call. For a
        // OneExecutionStateStrategy command it removes the command from the queue, so a view that
        // attaches later does not get it a second time.
        viewCommands.afterApply(command);
    }

    /**
     * Uses SkipStrategy, so the command is never queued. If no view is attached, the flag marker
     * is added nowhere, and a view that attaches later will not receive it.
     */
    @Override
    public final void addFlagMarker(CustomMarkerModel marker) {
        AddFlagMarkerCommand command = new AddFlagMarkerCommand(marker);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            MapView2 it = (MapView2) iterator.next();
            it.addFlagMarker(marker);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses OneExecutionStateStrategy, so calls made while no view is attached wait in call order.
     * Example: with no view, clearMap followed by addCarMarker(m) leaves both commands queued, and
     * on attach the view is cleared first and then m is added. A SkipStrategy call such as
     * addFlagMarker made during the same gap is not replayed at all.
     */
    @Override
    public final void clearMap() {
        ClearMapCommand command = new ClearMapCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            MapView2 it = (MapView2) iterator.next();
            it.clearMap();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses SkipStrategy, the same as setDefaultTileSource. Neither tile-source choice is stored,
     * so neither is applied again to a view that attaches after the call.
     */
    @Override
    public final void setYandexTileSource() {
        SetYandexTileSourceCommand command = new SetYandexTileSourceCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            MapView2 it = (MapView2) iterator.next();
            it.setYandexTileSource();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses SkipStrategy, so the animated hide reaches only the views attached at the moment of the
     * call.
     */
    @Override
    public final void hidePickupPointBubbleMarkerWithAnim(PickupPointBubble bubbleMarker) {
        HidePickupPointBubbleMarkerWithAnimCommand command = new HidePickupPointBubbleMarkerWithAnimCommand(bubbleMarker);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            MapView2 it = (MapView2) iterator.next();
            it.hidePickupPointBubbleMarkerWithAnim(bubbleMarker);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses SkipStrategy, and so does showRoutePolyline. Neither route call is queued, so a view
     * that attaches later receives no route command from this class.
     */
    @Override
    public final void removeRoute() {
        RemoveRouteCommand command = new RemoveRouteCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            MapView2 it = (MapView2) iterator.next();
            it.removeRoute();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses AddToEndSingleStrategy: beforeApply removes any earlier HideTitleCommand and appends
     * this one. showTitle uses a separate type, so both commands can sit in the queue, and
     * whichever was called last is the one applied last on replay.
     */
    @Override
    public final void hideTitle() {
        HideTitleCommand command = new HideTitleCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            MapView2 it = (MapView2) iterator.next();
            it.hideTitle();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses SkipStrategy. The same list reference and width are passed to each attached view and
     * are not kept after the call.
     */
    @Override
    public final void showRoutePolyline(List<GeoPoint> points, float width) {
        ShowRoutePolylineCommand command = new ShowRoutePolylineCommand(points, width);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            MapView2 it = (MapView2) iterator.next();
            it.showRoutePolyline(points, width);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses SkipStrategy, so the padding value reaches only the views that are currently attached.
     */
    @Override
    public final void setYCentrePaddingByDp(float dp) {
        SetYCentrePaddingByDpCommand command = new SetYCentrePaddingByDpCommand(dp);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            MapView2 it = (MapView2) iterator.next();
            it.setYCentrePaddingByDp(dp);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses SkipStrategy, so the marker is hidden only on the views attached at the time of the
     * call.
     */
    @Override
    public final void hidePickupPointMarker(PickupPointMarker pickupPoint) {
        HidePickupPointMarkerCommand command = new HidePickupPointMarkerCommand(pickupPoint);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            MapView2 it = (MapView2) iterator.next();
            it.hidePickupPointMarker(pickupPoint);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses SkipStrategy, so the removal is neither queued nor replayed.
     */
    @Override
    public final void removePickupPointBubbleMarker(PickupPointBubble bubbleMarker) {
        RemovePickupPointBubbleMarkerCommand command = new RemovePickupPointBubbleMarkerCommand(bubbleMarker);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            MapView2 it = (MapView2) iterator.next();
            it.removePickupPointBubbleMarker(bubbleMarker);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses SkipStrategy, the same as setYandexTileSource, so the choice is not replayed to a view
     * that attaches later.
     */
    @Override
    public final void setDefaultTileSource() {
        SetDefaultTileSourceCommand command = new SetDefaultTileSourceCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            MapView2 it = (MapView2) iterator.next();
            it.setDefaultTileSource();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses AddToEndSingleStrategy, so repeated calls collapse into one stored command. Example:
     * three calls made while no view is attached leave a single CameraZoomPlusCommand, and the
     * attaching view receives one zoom-in, not three. The kept command stays queued after it runs,
     * so it is applied again to any view that attaches later.
     */
    @Override
    public final void cameraZoomPlus() {
        CameraZoomPlusCommand command = new CameraZoomPlusCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            MapView2 it = (MapView2) iterator.next();
            it.cameraZoomPlus();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses SkipStrategy, so only views attached at the moment of the call are told to show
     * content.
     */
    @Override
    public final void showContent() {
        ShowContentCommand command = new ShowContentCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            MapView2 it = (MapView2) iterator.next();
            it.showContent();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses AddToEndSingleStrategy and pairs with showLocateMeButton. Because these are two
     * separate types, the queue keeps the latest command of each, ordered by when each was last
     * called.
     */
    @Override
    public final void hideLocateMeButton() {
        HideLocateMeButtonCommand command = new HideLocateMeButtonCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            MapView2 it = (MapView2) iterator.next();
            it.hideLocateMeButton();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses SkipStrategy, so a marker added while no view is attached does not appear on a view
     * that attaches later.
     */
    @Override
    public final void addPickupPointMarker(PickupPointMarker pickupPoint) {
        AddPickupPointMarkerCommand command = new AddPickupPointMarkerCommand(pickupPoint);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            MapView2 it = (MapView2) iterator.next();
            it.addPickupPointMarker(pickupPoint);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses AddToEndSingleStrategy and pairs with showDoneButton. Example: calling hide, then show,
     * then hide leaves the queue as ShowDoneButton followed by HideDoneButton, so replay ends with
     * the button hidden.
     */
    @Override
    public final void hideDoneButton() {
        HideDoneButtonCommand command = new HideDoneButtonCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            MapView2 it = (MapView2) iterator.next();
            it.hideDoneButton();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses AddToEndSingleStrategy, so only the latest flag survives. Example: calling it with true
     * and then false leaves one command holding false, and that value is what an attaching view
     * receives.
     */
    @Override
    public final void isEnabledClickable(boolean enabled) {
        IsEnabledClickableCommand command = new IsEnabledClickableCommand(enabled);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            MapView2 it = (MapView2) iterator.next();
            it.isEnabledClickable(enabled);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses SkipStrategy. The location, zoom location and zoom level reach only the views attached
     * now, and nothing is kept for a view that attaches later.
     */
    @Override
    public final void restoreMapLocationAndZoomLevel(Location location, Location zoomLocation, double zoomLevel) {
        RestoreMapLocationAndZoomLevelCommand command = new RestoreMapLocationAndZoomLevelCommand(location, zoomLocation, zoomLevel);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            MapView2 it = (MapView2) iterator.next();
            it.restoreMapLocationAndZoomLevel(location, zoomLocation, zoomLevel);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses OneExecutionStateStrategy, while hideCurrentLocationMarker uses AddToEndSingleStrategy.
     * Example with no view attached: show(loc) and then hide leaves the queue as Show followed by
     * Hide, so on attach the marker is shown and then hidden. The Show command is then removed and
     * Hide stays, so the next view to attach is only told to hide.
     */
    @Override
    public final void showCurrentLocationMarker(Location location) {
        ShowCurrentLocationMarkerCommand command = new ShowCurrentLocationMarkerCommand(location);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            MapView2 it = (MapView2) iterator.next();
            it.showCurrentLocationMarker(location);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses AddToEndSingleStrategy and pairs with hideLayoutAddress. The queue order between the
     * two follows the order of their most recent calls.
     */
    @Override
    public final void showLayoutAddress() {
        ShowLayoutAddressCommand command = new ShowLayoutAddressCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            MapView2 it = (MapView2) iterator.next();
            it.showLayoutAddress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses OneExecutionStateStrategy, so each call made while no view is attached is queued
     * separately. Two such calls are both delivered on attach, first call first, and each is
     * removed once it has run.
     */
    @Override
    public final void replaceMap(String mapSource) {
        ReplaceMapCommand command = new ReplaceMapCommand(mapSource);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            MapView2 it = (MapView2) iterator.next();
            it.replaceMap(mapSource);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses SkipStrategy, so the bubble marker is added only on views that are attached at call
     * time.
     */
    @Override
    public final void addPickupPointBubbleMarker(PickupPointBubble bubbleMarker) {
        AddPickupPointBubbleMarkerCommand command = new AddPickupPointBubbleMarkerCommand(bubbleMarker);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            MapView2 it = (MapView2) iterator.next();
            it.addPickupPointBubbleMarker(bubbleMarker);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses SkipStrategy, so showing the bubble is not remembered for a view that attaches later.
     */
    @Override
    public final void showPickupPointBubbleMarker(PickupPointBubble bubbleMarker) {
        ShowPickupPointBubbleMarkerCommand command = new ShowPickupPointBubbleMarkerCommand(bubbleMarker);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            MapView2 it = (MapView2) iterator.next();
            it.showPickupPointBubbleMarker(bubbleMarker);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses AddToEndSingleStrategy. It replaces any earlier ShowLocateMeButtonCommand in the queue
     * and keeps this one for replay.
     */
    @Override
    public final void showLocateMeButton() {
        ShowLocateMeButtonCommand command = new ShowLocateMeButtonCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            MapView2 it = (MapView2) iterator.next();
            it.showLocateMeButton();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses SkipStrategy. Each index, zoom and point is forwarded unchanged to the attached views,
     * and none of these per-point calls are buffered while no view is attached.
     */
    @Override
    public final void addPolylinePosition(int index, float zoom, GeoPoint point) {
        AddPolylinePositionCommand command = new AddPolylinePositionCommand(index, zoom, point);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            MapView2 it = (MapView2) iterator.next();
            it.addPolylinePosition(index, zoom, point);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses AddToEndSingleStrategy, but it is a separate type from the zoom-in command. Example:
     * plus, minus, plus while no view is attached leaves the queue as Minus followed by Plus, so
     * the view zooms out once and then in once.
     */
    @Override
    public final void cameraZoomMinus() {
        CameraZoomMinusCommand command = new CameraZoomMinusCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            MapView2 it = (MapView2) iterator.next();
            it.cameraZoomMinus();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses AddToEndSingleStrategy and pairs with showMessage. Whichever of the two was called last
     * is the one applied last on replay.
     */
    @Override
    public final void hideMessage() {
        HideMessageCommand command = new HideMessageCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            MapView2 it = (MapView2) iterator.next();
            it.hideMessage();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses AddToEndSingleStrategy and pairs with hideTitle, with the same last-call-wins ordering
     * on replay.
     */
    @Override
    public final void showTitle() {
        ShowTitleCommand command = new ShowTitleCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            MapView2 it = (MapView2) iterator.next();
            it.showTitle();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses AddToEndSingleStrategy, so only the most recent address string is kept. It is forwarded
     * unchanged to each view.
     */
    @Override
    public final void setAddressName(String addressName) {
        SetAddressNameCommand command = new SetAddressNameCommand(addressName);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            MapView2 it = (MapView2) iterator.next();
            it.setAddressName(addressName);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses AddToEndSingleStrategy, so only the latest coordinates survive. Example: calling (10,
     * 20) and then (30, 40) while no view is attached stores only (30, 40), which the attaching
     * view receives.
     */
    @Override
    public final void updatePinPosition(int x, int y) {
        UpdatePinPositionCommand command = new UpdatePinPositionCommand(x, y);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            MapView2 it = (MapView2) iterator.next();
            it.updatePinPosition(x, y);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses AddToEndSingleStrategy, so a burst of location updates leaves only the latest one
     * queued for replay.
     */
    @Override
    public final void updatePositionOfCurrentLocationMarker(Location location) {
        UpdatePositionOfCurrentLocationMarkerCommand command = new UpdatePositionOfCurrentLocationMarkerCommand(location);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            MapView2 it = (MapView2) iterator.next();
            it.updatePositionOfCurrentLocationMarker(location);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses SkipStrategy, so the smooth move runs only on views attached at the moment of the call.
     */
    @Override
    public final void smoothMoveToPickupPoint(PickupPointMarker pickupPoint) {
        SmoothMoveToPickupPointCommand command = new SmoothMoveToPickupPointCommand(pickupPoint);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            MapView2 it = (MapView2) iterator.next();
            it.smoothMoveToPickupPoint(pickupPoint);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses OneExecutionStateStrategy, unlike isEnabledClickable. Every call made while no view is
     * attached is queued: true followed by false delivers both, in that order, on attach, and both
     * are then removed.
     */
    @Override
    public final void setOrderDelayMenuStatus(boolean enabled) {
        SetOrderDelayMenuStatusCommand command = new SetOrderDelayMenuStatusCommand(enabled);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            MapView2 it = (MapView2) iterator.next();
            it.setOrderDelayMenuStatus(enabled);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses OneExecutionStateStrategy. Add, show, hide and remove for car markers all share this
     * strategy, so their calls made while no view is attached replay in exactly the order they
     * were made.
     */
    @Override
    public final void addCarMarker(Marker carMarker) {
        AddCarMarkerCommand command = new AddCarMarkerCommand(carMarker);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            MapView2 it = (MapView2) iterator.next();
            it.addCarMarker(carMarker);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses AddToEndSingleStrategy. Example: showMessage with a first text and then a second text
     * leaves only the second queued, so an attaching view shows only that one.
     */
    @Override
    public final void showMessage(String message) {
        ShowMessageCommand command = new ShowMessageCommand(message);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            MapView2 it = (MapView2) iterator.next();
            it.showMessage(message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses OneExecutionStateStrategy, so the call is delivered once, either immediately or on the
     * next attach, and is then dropped.
     */
    @Override
    public final void restoreCopyright() {
        RestoreCopyrightCommand command = new RestoreCopyrightCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            MapView2 it = (MapView2) iterator.next();
            it.restoreCopyright();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses SkipStrategy, so the no-service display is not replayed to a view that attaches later.
     */
    @Override
    public final void showNoServiceZone() {
        ShowNoServiceZoneCommand command = new ShowNoServiceZoneCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            MapView2 it = (MapView2) iterator.next();
            it.showNoServiceZone();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses OneExecutionStateStrategy, and it replays in call order together with the other
     * car-marker commands.
     */
    @Override
    public final void showCarMarker(Marker carMarker) {
        ShowCarMarkerCommand command = new ShowCarMarkerCommand(carMarker);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            MapView2 it = (MapView2) iterator.next();
            it.showCarMarker(carMarker);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses AddToEndSingleStrategy. It stays queued after it runs, so any later-attaching view is
     * also told to hide the marker until a newer call changes the queue.
     */
    @Override
    public final void hideCurrentLocationMarker() {
        HideCurrentLocationMarkerCommand command = new HideCurrentLocationMarkerCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            MapView2 it = (MapView2) iterator.next();
            it.hideCurrentLocationMarker();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses SkipStrategy. The index and point go straight to the attached views and are not stored.
     */
    @Override
    public final void addMarkersCircleAddress(int index, GeoPoint point) {
        AddMarkersCircleAddressCommand command = new AddMarkersCircleAddressCommand(index, point);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            MapView2 it = (MapView2) iterator.next();
            it.addMarkersCircleAddress(index, point);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses SkipStrategy, so the custom marker is lost if no view is attached when this is called.
     */
    @Override
    public final void addCustomMarker(CustomMarkerModel marker) {
        AddCustomMarkerCommand command = new AddCustomMarkerCommand(marker);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            MapView2 it = (MapView2) iterator.next();
            it.addCustomMarker(marker);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses OneExecutionStateStrategy, so it is queued in order with the other car-marker calls
     * until a view takes it.
     */
    @Override
    public final void hideCarMarker(Marker carMarker) {
        HideCarMarkerCommand command = new HideCarMarkerCommand(carMarker);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            MapView2 it = (MapView2) iterator.next();
            it.hideCarMarker(carMarker);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses AddToEndSingleStrategy. Example: showPin, hidePin, showPin leaves the queue as HidePin
     * followed by ShowPin, because the first ShowPin is removed and the new one is appended, so
     * replay ends with the pin shown.
     */
    @Override
    public final void showPin() {
        ShowPinCommand command = new ShowPinCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            MapView2 it = (MapView2) iterator.next();
            it.showPin();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses SkipStrategy. The point list and padding are passed to the current views only.
     */
    @Override
    public final void setAutoZoom(List<GeoPoint> points, float padding) {
        SetAutoZoomCommand command = new SetAutoZoomCommand(points, padding);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            MapView2 it = (MapView2) iterator.next();
            it.setAutoZoom(points, padding);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses AddToEndSingleStrategy and pairs with showLayoutAddress.
     */
    @Override
    public final void hideLayoutAddress() {
        HideLayoutAddressCommand command = new HideLayoutAddressCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            MapView2 it = (MapView2) iterator.next();
            it.hideLayoutAddress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses SkipStrategy. Both the driver and the animation flag reach only the attached views, so
     * a driver added while no view is attached is not replayed.
     */
    @Override
    public final void addDriverMarker(Driver driver, boolean animated) {
        AddDriverMarkerCommand command = new AddDriverMarkerCommand(driver, animated);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            MapView2 it = (MapView2) iterator.next();
            it.addDriverMarker(driver, animated);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses AddToEndSingleStrategy and pairs with hideDoneButton.
     */
    @Override
    public final void showDoneButton() {
        ShowDoneButtonCommand command = new ShowDoneButtonCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            MapView2 it = (MapView2) iterator.next();
            it.showDoneButton();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses OneExecutionStateStrategy. Every value passed while no view is attached is delivered in
     * turn on attach, and the last one applied is the last one called.
     */
    @Override
    public final void setCopyrightOverlayPaddingBottom(float paddingBottom) {
        SetCopyrightOverlayPaddingBottomCommand command = new SetCopyrightOverlayPaddingBottomCommand(paddingBottom);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            MapView2 it = (MapView2) iterator.next();
            it.setCopyrightOverlayPaddingBottom(paddingBottom);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses AddToEndSingleStrategy and pairs with showPin, following the ordering rule traced
     * there.
     */
    @Override
    public final void hidePin() {
        HidePinCommand command = new HidePinCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            MapView2 it = (MapView2) iterator.next();
            it.hidePin();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses OneExecutionStateStrategy, so a move requested while no view is attached runs once when
     * a view attaches.
     */
    @Override
    public final void moveMapToPointInSearchOnMapScreen(Location location) {
        MoveMapToPointInSearchOnMapScreenCommand command = new MoveMapToPointInSearchOnMapScreenCommand(location);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            MapView2 it = (MapView2) iterator.next();
            it.moveMapToPointInSearchOnMapScreen(location);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses SkipStrategy, so the removal reaches only the views that are currently attached.
     */
    @Override
    public final void removePickupPointMarker(PickupPointMarker pickupPoint) {
        RemovePickupPointMarkerCommand command = new RemovePickupPointMarkerCommand(pickupPoint);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            MapView2 it = (MapView2) iterator.next();
            it.removePickupPointMarker(pickupPoint);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses SkipStrategy, so showing the marker is not remembered for a view that attaches later.
     */
    @Override
    public final void showPickupPointMarker(PickupPointMarker pickupPoint) {
        ShowPickupPointMarkerCommand command = new ShowPickupPointMarkerCommand(pickupPoint);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            MapView2 it = (MapView2) iterator.next();
            it.showPickupPointMarker(pickupPoint);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses OneExecutionStateStrategy. Several moves requested while no view is attached all run on
     * attach in call order, so the last one decides where the map ends up.
     */
    @Override
    public final void moveMapToPoint(Location location) {
        MoveMapToPointCommand command = new MoveMapToPointCommand(location);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            MapView2 it = (MapView2) iterator.next();
            it.moveMapToPoint(location);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds the flag so the call can be applied to a view after the original method has returned.
     * It is dropped from the queue once delivered.
     */
    public final class SetOrderDelayMenuStatusCommand extends ViewCommand {
        public final boolean enabled;

        SetOrderDelayMenuStatusCommand(boolean enabled) {
            // The string is the command's tag, and the class chosen here is the strategy that
            // beforeApply and afterApply consult for this command. Changing it changes whether and
            // how the call is replayed.
            super("setOrderDelayMenuStatus", OneExecutionStateStrategy.class);
            this.enabled = enabled;
        }

        /**
         * Called by the base class when it replays the queue to a newly attached view. The
         * parameter is typed as the base MvpView, so it is cast back to MapView2.
         */
        @Override
        public final void apply(MvpView view) {
            ((MapView2) view).setOrderDelayMenuStatus(enabled);
        }
    }

    /**
     * apply is still defined because ViewCommand requires it, even though SkipStrategy keeps this
     * command out of the queue.
     */
    public final class AddPolylinePositionCommand extends ViewCommand {
        public final int index;
        public final float zoom;
        public final GeoPoint point;

        @Override
        public final void apply(MvpView view) {
            ((MapView2) view).addPolylinePosition(index, zoom, point);
        }

        AddPolylinePositionCommand(int index, float zoom, GeoPoint point) {
            // The constructor comes after apply here, but field assignment order does not matter
            // because every field is final and set before the command is used.
            super("addPolylinePosition", SkipStrategy.class);
            this.index = index;
            this.zoom = zoom;
            this.point = point;
        }
    }

    /**
     * Has no fields because removeRoute takes no arguments.
     */
    public final class RemoveRouteCommand extends ViewCommand {
        RemoveRouteCommand() {
            super("removeRoute", SkipStrategy.class);
        }

        @Override
        public final void apply(MvpView view) {
            ((MapView2) view).removeRoute();
        }
    }

    /**
     * Keeps the pickup point reference for apply, which runs with the same object the caller
     * passed.
     */
    public final class SmoothMoveToPickupPointCommand extends ViewCommand {
        public final PickupPointMarker pickupPoint;

        SmoothMoveToPickupPointCommand(PickupPointMarker pickupPoint) {
            super("smoothMoveToPickupPoint", SkipStrategy.class);
            this.pickupPoint = pickupPoint;
        }

        @Override
        public final void apply(MvpView view) {
            ((MapView2) view).smoothMoveToPickupPoint(pickupPoint);
        }
    }

    /**
     * Carries the pickup point to show. SkipStrategy means it is only applied during the original
     * call.
     */
    public final class ShowPickupPointMarkerCommand extends ViewCommand {
        public final PickupPointMarker pickupPoint;

        ShowPickupPointMarkerCommand(PickupPointMarker pickupPoint) {
            super("showPickupPointMarker", SkipStrategy.class);
            this.pickupPoint = pickupPoint;
        }

        @Override
        public final void apply(MvpView view) {
            ((MapView2) view).showPickupPointMarker(pickupPoint);
        }
    }

    /**
     * Carries the pickup point to hide, with the same SkipStrategy behaviour as the show command.
     */
    public final class HidePickupPointMarkerCommand extends ViewCommand {
        public final PickupPointMarker pickupPoint;

        HidePickupPointMarkerCommand(PickupPointMarker pickupPoint) {
            super("hidePickupPointMarker", SkipStrategy.class);
            this.pickupPoint = pickupPoint;
        }

        @Override
        public final void apply(MvpView view) {
            ((MapView2) view).hidePickupPointMarker(pickupPoint);
        }
    }

    /**
     * Carries the pickup point to remove. It is not queued.
     */
    public final class RemovePickupPointMarkerCommand extends ViewCommand {
        public final PickupPointMarker pickupPoint;

        RemovePickupPointMarkerCommand(PickupPointMarker pickupPoint) {
            super("removePickupPointMarker", SkipStrategy.class);
            this.pickupPoint = pickupPoint;
        }

        @Override
        public final void apply(MvpView view) {
            ((MapView2) view).removePickupPointMarker(pickupPoint);
        }
    }

    /**
     * Carries the pickup point to add. It is not queued.
     */
    public final class AddPickupPointMarkerCommand extends ViewCommand {
        public final PickupPointMarker pickupPoint;

        AddPickupPointMarkerCommand(PickupPointMarker pickupPoint) {
            super("addPickupPointMarker", SkipStrategy.class);
            this.pickupPoint = pickupPoint;
        }

        @Override
        public final void apply(MvpView view) {
            ((MapView2) view).addPickupPointMarker(pickupPoint);
        }
    }

    /**
     * Carries the bubble to hide with animation. It is not queued.
     */
    public final class HidePickupPointBubbleMarkerWithAnimCommand extends ViewCommand {
        public final PickupPointBubble bubbleMarker;

        HidePickupPointBubbleMarkerWithAnimCommand(PickupPointBubble bubbleMarker) {
            super("hidePickupPointBubbleMarkerWithAnim", SkipStrategy.class);
            this.bubbleMarker = bubbleMarker;
        }

        @Override
        public final void apply(MvpView view) {
            ((MapView2) view).hidePickupPointBubbleMarkerWithAnim(bubbleMarker);
        }
    }

    /**
     * Carries the bubble to show. It is not queued.
     */
    public final class ShowPickupPointBubbleMarkerCommand extends ViewCommand {
        public final PickupPointBubble bubbleMarker;

        ShowPickupPointBubbleMarkerCommand(PickupPointBubble bubbleMarker) {
            super("showPickupPointBubbleMarker", SkipStrategy.class);
            this.bubbleMarker = bubbleMarker;
        }

        @Override
        public final void apply(MvpView view) {
            ((MapView2) view).showPickupPointBubbleMarker(bubbleMarker);
        }
    }

    /**
     * Carries the bubble to remove. It is not queued.
     */
    public final class RemovePickupPointBubbleMarkerCommand extends ViewCommand {
        public final PickupPointBubble bubbleMarker;

        RemovePickupPointBubbleMarkerCommand(PickupPointBubble bubbleMarker) {
            super("removePickupPointBubbleMarker", SkipStrategy.class);
            this.bubbleMarker = bubbleMarker;
        }

        @Override
        public final void apply(MvpView view) {
            ((MapView2) view).removePickupPointBubbleMarker(bubbleMarker);
        }
    }

    /**
     * Carries the bubble to add. It is not queued.
     */
    public final class AddPickupPointBubbleMarkerCommand extends ViewCommand {
        public final PickupPointBubble bubbleMarker;

        AddPickupPointBubbleMarkerCommand(PickupPointBubble bubbleMarker) {
            super("addPickupPointBubbleMarker", SkipStrategy.class);
            this.bubbleMarker = bubbleMarker;
        }

        @Override
        public final void apply(MvpView view) {
            ((MapView2) view).addPickupPointBubbleMarker(bubbleMarker);
        }
    }

    /**
     * Holds the clickable flag. AddToEndSingleStrategy keeps only the newest instance of this type
     * in the queue.
     */
    public final class IsEnabledClickableCommand extends ViewCommand {
        public final boolean enabled;

        IsEnabledClickableCommand(boolean enabled) {
            // Because AddToEndSingleStrategy works by command type, a new instance of this class
            // replaces an older one whatever its flag value is.
            super("isEnabledClickable", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public final void apply(MvpView view) {
            ((MapView2) view).isEnabledClickable(enabled);
        }
    }

    /**
     * Stores both the driver and the animation flag so that apply can pass them on unchanged.
     */
    public final class AddDriverMarkerCommand extends ViewCommand {
        public final Driver driver;
        public final boolean animated;

        AddDriverMarkerCommand(Driver driver, boolean animated) {
            super("addDriverMarker", SkipStrategy.class);
            this.driver = driver;
            this.animated = animated;
        }

        @Override
        public final void apply(MvpView view) {
            ((MapView2) view).addDriverMarker(driver, animated);
        }
    }

    /**
     * Stores the custom marker model for apply. It is not queued.
     */
    public final class AddCustomMarkerCommand extends ViewCommand {
        public final CustomMarkerModel marker;

        AddCustomMarkerCommand(CustomMarkerModel marker) {
            super("addCustomMarker", SkipStrategy.class);
            this.marker = marker;
        }

        @Override
        public final void apply(MvpView view) {
            ((MapView2) view).addCustomMarker(marker);
        }
    }

    /**
     * Has no fields, so the stored instance only records that a zoom-out was requested, not how
     * many times.
     */
    public final class CameraZoomMinusCommand extends ViewCommand {
        CameraZoomMinusCommand() {
            super("cameraZoomMinus", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(MvpView view) {
            ((MapView2) view).cameraZoomMinus();
        }
    }

    /**
     * Has no fields. The queue holds at most one instance of this type, as traced in
     * cameraZoomPlus.
     */
    public final class CameraZoomPlusCommand extends ViewCommand {
        CameraZoomPlusCommand() {
            super("cameraZoomPlus", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(MvpView view) {
            ((MapView2) view).cameraZoomPlus();
        }
    }

    /**
     * Stores the flag marker model for apply. It is not queued.
     */
    public final class AddFlagMarkerCommand extends ViewCommand {
        public final CustomMarkerModel marker;

        AddFlagMarkerCommand(CustomMarkerModel marker) {
            super("addFlagMarker", SkipStrategy.class);
            this.marker = marker;
        }

        @Override
        public final void apply(MvpView view) {
            ((MapView2) view).addFlagMarker(marker);
        }
    }

    /**
     * Has no fields. Once queued it stays after it runs, so later-attaching views also receive the
     * hide.
     */
    public final class HideCurrentLocationMarkerCommand extends ViewCommand {
        HideCurrentLocationMarkerCommand() {
            super("hideCurrentLocationMarker", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(MvpView view) {
            ((MapView2) view).hideCurrentLocationMarker();
        }
    }

    /**
     * Stores the index and point that apply forwards unchanged.
     */
    public final class AddMarkersCircleAddressCommand extends ViewCommand {
        public final int index;
        public final GeoPoint point;

        AddMarkersCircleAddressCommand(int index, GeoPoint point) {
            super("addMarkersCircleAddress", SkipStrategy.class);
            this.index = index;
            this.point = point;
        }

        @Override
        public final void apply(MvpView view) {
            ((MapView2) view).addMarkersCircleAddress(index, point);
        }
    }

    /**
     * The constructor takes a raw List and assigns it to the typed field, so the command holds the
     * same list object the caller passed.
     */
    public final class ShowRoutePolylineCommand extends ViewCommand {
        public final List<GeoPoint> points;
        public final float width;

        ShowRoutePolylineCommand(List points, float width) {
            super("showRoutePolyline", SkipStrategy.class);
            this.points = points;
            this.width = width;
        }

        @Override
        public final void apply(MvpView view) {
            ((MapView2) view).showRoutePolyline(points, width);
        }
    }

    /**
     * Stores two locations and a zoom level. With SkipStrategy these values are used only during
     * the original call.
     */
    public final class RestoreMapLocationAndZoomLevelCommand extends ViewCommand {
        public final Location location;
        public final Location zoomLocation;
        public final double zoomLevel;

        RestoreMapLocationAndZoomLevelCommand(Location location, Location zoomLocation, double zoomLevel) {
            super("restoreMapLocationAndZoomLevel", SkipStrategy.class);
            this.location = location;
            this.zoomLocation = zoomLocation;
            this.zoomLevel = zoomLevel;
        }

        @Override
        public final void apply(MvpView view) {
            ((MapView2) view).restoreMapLocationAndZoomLevel(location, zoomLocation, zoomLevel);
        }
    }

    /**
     * Has no fields. OneExecutionStateStrategy keeps it pending only until one delivery.
     */
    public final class ClearMapCommand extends ViewCommand {
        ClearMapCommand() {
            super("clearMap", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(MvpView view) {
            ((MapView2) view).clearMap();
        }
    }

    /**
     * Like ShowRoutePolylineCommand, it assigns the caller's list directly to the field.
     */
    public final class SetAutoZoomCommand extends ViewCommand {
        public final List<GeoPoint> points;
        public final float padding;

        SetAutoZoomCommand(List points, float padding) {
            super("setAutoZoom", SkipStrategy.class);
            this.points = points;
            this.padding = padding;
        }

        @Override
        public final void apply(MvpView view) {
            ((MapView2) view).setAutoZoom(points, padding);
        }
    }

    /**
     * Stores the padding in dp exactly as given.
     */
    public final class SetYCentrePaddingByDpCommand extends ViewCommand {
        public final float dp;

        SetYCentrePaddingByDpCommand(float dp) {
            super("setYCentrePaddingByDp", SkipStrategy.class);
            this.dp = dp;
        }

        @Override
        public final void apply(MvpView view) {
            ((MapView2) view).setYCentrePaddingByDp(dp);
        }
    }

    /**
     * Stores the bottom padding. Each call made while no view is attached creates its own queued
     * instance.
     */
    public final class SetCopyrightOverlayPaddingBottomCommand extends ViewCommand {
        public final float paddingBottom;

        SetCopyrightOverlayPaddingBottomCommand(float paddingBottom) {
            super("setCopyrightOverlayPaddingBottom", OneExecutionStateStrategy.class);
            this.paddingBottom = paddingBottom;
        }

        @Override
        public final void apply(MvpView view) {
            ((MapView2) view).setCopyrightOverlayPaddingBottom(paddingBottom);
        }
    }

    /**
     * Holds the newest location. AddToEndSingleStrategy removes older instances, so the queue
     * never holds two of these.
     */
    public final class UpdatePositionOfCurrentLocationMarkerCommand extends ViewCommand {
        public final Location location;

        UpdatePositionOfCurrentLocationMarkerCommand(Location location) {
            super("updatePositionOfCurrentLocationMarker", AddToEndSingleStrategy.class);
            this.location = location;
        }

        @Override
        public final void apply(MvpView view) {
            ((MapView2) view).updatePositionOfCurrentLocationMarker(location);
        }
    }

    /**
     * Holds the location at which to show the marker. It is removed from the queue after its
     * single delivery.
     */
    public final class ShowCurrentLocationMarkerCommand extends ViewCommand {
        public final Location location;

        ShowCurrentLocationMarkerCommand(Location location) {
            super("showCurrentLocationMarker", OneExecutionStateStrategy.class);
            this.location = location;
        }

        @Override
        public final void apply(MvpView view) {
            ((MapView2) view).showCurrentLocationMarker(location);
        }
    }

    /**
     * Holds the marker to remove. It is delivered once, in order with the other car-marker
     * commands.
     */
    public final class RemoveCarMarkerCommand extends ViewCommand {
        public final Marker carMarker;

        RemoveCarMarkerCommand(Marker carMarker) {
            super("removeCarMarker", OneExecutionStateStrategy.class);
            this.carMarker = carMarker;
        }

        @Override
        public final void apply(MvpView view) {
            ((MapView2) view).removeCarMarker(carMarker);
        }
    }

    /**
     * Holds the marker to add. It is delivered once, in order with the other car-marker commands.
     */
    public final class AddCarMarkerCommand extends ViewCommand {
        public final Marker carMarker;

        AddCarMarkerCommand(Marker carMarker) {
            super("addCarMarker", OneExecutionStateStrategy.class);
            this.carMarker = carMarker;
        }

        @Override
        public final void apply(MvpView view) {
            ((MapView2) view).addCarMarker(carMarker);
        }
    }

    /**
     * Holds the marker to show. It is delivered once.
     */
    public final class ShowCarMarkerCommand extends ViewCommand {
        public final Marker carMarker;

        ShowCarMarkerCommand(Marker carMarker) {
            super("showCarMarker", OneExecutionStateStrategy.class);
            this.carMarker = carMarker;
        }

        @Override
        public final void apply(MvpView view) {
            ((MapView2) view).showCarMarker(carMarker);
        }
    }

    /**
     * Holds the marker to hide. It is delivered once.
     */
    public final class HideCarMarkerCommand extends ViewCommand {
        public final Marker carMarker;

        HideCarMarkerCommand(Marker carMarker) {
            super("hideCarMarker", OneExecutionStateStrategy.class);
            this.carMarker = carMarker;
        }

        @Override
        public final void apply(MvpView view) {
            ((MapView2) view).hideCarMarker(carMarker);
        }
    }

    /**
     * Holds the target location. It is delivered once.
     */
    public final class MoveMapToPointInSearchOnMapScreenCommand extends ViewCommand {
        public final Location location;

        MoveMapToPointInSearchOnMapScreenCommand(Location location) {
            super("moveMapToPointInSearchOnMapScreen", OneExecutionStateStrategy.class);
            this.location = location;
        }

        @Override
        public final void apply(MvpView view) {
            ((MapView2) view).moveMapToPointInSearchOnMapScreen(location);
        }
    }

    /**
     * Holds the target location. It is delivered once, so a later-attaching view does not move
     * there again.
     */
    public final class MoveMapToPointCommand extends ViewCommand {
        public final Location location;

        MoveMapToPointCommand(Location location) {
            super("moveMapToPoint", OneExecutionStateStrategy.class);
            this.location = location;
        }

        @Override
        public final void apply(MvpView view) {
            ((MapView2) view).moveMapToPoint(location);
        }
    }

    /**
     * Has no fields. It is delivered once and then removed.
     */
    public final class RestoreCopyrightCommand extends ViewCommand {
        RestoreCopyrightCommand() {
            super("restoreCopyright", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(MvpView view) {
            ((MapView2) view).restoreCopyright();
        }
    }

    /**
     * Has no fields and is not queued.
     */
    public final class ShowNoServiceZoneCommand extends ViewCommand {
        ShowNoServiceZoneCommand() {
            super("showNoServiceZone", SkipStrategy.class);
        }

        @Override
        public final void apply(MvpView view) {
            ((MapView2) view).showNoServiceZone();
        }
    }

    /**
     * Has no fields and is not queued.
     */
    public final class ShowContentCommand extends ViewCommand {
        ShowContentCommand() {
            super("showContent", SkipStrategy.class);
        }

        @Override
        public final void apply(MvpView view) {
            ((MapView2) view).showContent();
        }
    }

    /**
     * Has no fields and is not queued.
     */
    public final class SetDefaultTileSourceCommand extends ViewCommand {
        SetDefaultTileSourceCommand() {
            super("setDefaultTileSource", SkipStrategy.class);
        }

        @Override
        public final void apply(MvpView view) {
            ((MapView2) view).setDefaultTileSource();
        }
    }

    /**
     * Has no fields and is not queued.
     */
    public final class SetYandexTileSourceCommand extends ViewCommand {
        SetYandexTileSourceCommand() {
            super("setYandexTileSource", SkipStrategy.class);
        }

        @Override
        public final void apply(MvpView view) {
            ((MapView2) view).setYandexTileSource();
        }
    }

    /**
     * Holds the map source string exactly as the caller passed it.
     */
    public final class ReplaceMapCommand extends ViewCommand {
        public final String mapSource;

        ReplaceMapCommand(String mapSource) {
            super("replaceMap", OneExecutionStateStrategy.class);
            this.mapSource = mapSource;
        }

        @Override
        public final void apply(MvpView view) {
            ((MapView2) view).replaceMap(mapSource);
        }
    }

    /**
     * Holds the pin coordinates as two ints. Only the newest pair is kept in the queue.
     */
    public final class UpdatePinPositionCommand extends ViewCommand {
        public final int x;
        public final int y;

        UpdatePinPositionCommand(int x, int y) {
            super("updatePinPosition", AddToEndSingleStrategy.class);
            this.x = x;
            this.y = y;
        }

        @Override
        public final void apply(MvpView view) {
            ((MapView2) view).updatePinPosition(x, y);
        }
    }

    /**
     * Holds the address text. Only the newest instance is kept in the queue.
     */
    public final class SetAddressNameCommand extends ViewCommand {
        public final String addressName;

        SetAddressNameCommand(String addressName) {
            super("setAddressName", AddToEndSingleStrategy.class);
            this.addressName = addressName;
        }

        @Override
        public final void apply(MvpView view) {
            ((MapView2) view).setAddressName(addressName);
        }
    }

    /**
     * Has no fields. It is ordered against HideLayoutAddressCommand by the time of its most recent
     * call.
     */
    public final class ShowLayoutAddressCommand extends ViewCommand {
        ShowLayoutAddressCommand() {
            super("showLayoutAddress", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(MvpView view) {
            ((MapView2) view).showLayoutAddress();
        }
    }

    /**
     * Has no fields. It is ordered against ShowLayoutAddressCommand by the time of its most recent
     * call.
     */
    public final class HideLayoutAddressCommand extends ViewCommand {
        HideLayoutAddressCommand() {
            super("hideLayoutAddress", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(MvpView view) {
            ((MapView2) view).hideLayoutAddress();
        }
    }

    /**
     * Has no fields. It is paired with HideDoneButtonCommand in the queue.
     */
    public final class ShowDoneButtonCommand extends ViewCommand {
        ShowDoneButtonCommand() {
            super("showDoneButton", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(MvpView view) {
            ((MapView2) view).showDoneButton();
        }
    }

    /**
     * Has no fields. It is paired with ShowDoneButtonCommand in the queue.
     */
    public final class HideDoneButtonCommand extends ViewCommand {
        HideDoneButtonCommand() {
            super("hideDoneButton", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(MvpView view) {
            ((MapView2) view).hideDoneButton();
        }
    }

    /**
     * Has no fields. It is paired with ShowMessageCommand, and on replay the one called last is
     * applied last.
     */
    public final class HideMessageCommand extends ViewCommand {
        HideMessageCommand() {
            super("hideMessage", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(MvpView view) {
            ((MapView2) view).hideMessage();
        }
    }

    /**
     * Holds the message text. A newer ShowMessageCommand replaces it in the queue.
     */
    public final class ShowMessageCommand extends ViewCommand {
        public final String message;

        ShowMessageCommand(String message) {
            super("showMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public final void apply(MvpView view) {
            ((MapView2) view).showMessage(message);
        }
    }

    /**
     * Has no fields. It is paired with HideLocateMeButtonCommand.
     */
    public final class ShowLocateMeButtonCommand extends ViewCommand {
        ShowLocateMeButtonCommand() {
            super("showLocateMeButton", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(MvpView view) {
            ((MapView2) view).showLocateMeButton();
        }
    }

    /**
     * Has no fields. It is paired with ShowLocateMeButtonCommand.
     */
    public final class HideLocateMeButtonCommand extends ViewCommand {
        HideLocateMeButtonCommand() {
            super("hideLocateMeButton", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(MvpView view) {
            ((MapView2) view).hideLocateMeButton();
        }
    }

    /**
     * Has no fields. It is paired with ShowPinCommand, as traced in showPin.
     */
    public final class HidePinCommand extends ViewCommand {
        HidePinCommand() {
            super("hidePin", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(MvpView view) {
            ((MapView2) view).hidePin();
        }
    }

    /**
     * Has no fields. It is paired with HidePinCommand.
     */
    public final class ShowPinCommand extends ViewCommand {
        ShowPinCommand() {
            super("showPin", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(MvpView view) {
            ((MapView2) view).showPin();
        }
    }

    /**
     * Has no fields. It is paired with ShowTitleCommand.
     */
    public final class HideTitleCommand extends ViewCommand {
        HideTitleCommand() {
            super("hideTitle", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(MvpView view) {
            ((MapView2) view).hideTitle();
        }
    }

    /**
     * Has no fields. It is paired with HideTitleCommand, and the later of the two calls is applied
     * last on replay.
     */
    public final class ShowTitleCommand extends ViewCommand {
        ShowTitleCommand() {
            super("showTitle", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(MvpView view) {
            ((MapView2) view).showTitle();
        }
    }
}
