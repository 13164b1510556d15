/*
 * Queues and forwards calls on the map screen's view interface through Moxy's view-state
 * machinery, so callers can issue them whether or not a view is attached. Each method here wraps
 * its arguments in a matching inner command object and lets that command's strategy update the
 * shared command queue. It then pushes the call to each attached view and lets the strategy
 * finish. When a view attaches later, MvpViewState replays whatever the queue still holds, in
 * queue order, through each command's apply method. Skip commands reach only views attached at
 * call time, add-to-end-single commands keep just the latest of their class, and one-execution
 * commands wait in the queue until delivered once.
 */
package app.taxi.map;

import android.location.Location;

import java.util.Iterator;
import java.util.List;

import app.geo.mapping.PaymentPreference;
import app.ride.ClientAddress;
import app.ride.CustomMarkerModel;
import app.ride.Driver;
import app.ride.GeoPoint;
import app.ride.Marker;
import app.ride.PickupPointBubble;
import app.ride.PickupPointMarker;
import app.ride.Tariff;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public final class MapViewState extends MvpViewState<MapView2> implements MapView2 {
    /**
     * Every method below follows this sequence: build the command, let its strategy record it,
     * deliver it to each attached view, then let the strategy settle. Showing bonuses uses the
     * skip strategy, so with no view attached nothing is recorded and the request is dropped
     * rather than shown later.
     */
    @Override
    public final void showBonuses() {
        ShowBonusesCommand command = new MapViewState.ShowBonusesCommand();
        // This must run before the early return. For queued strategies it is the only point where
        // the command enters the shared queue, so a call made while no view is attached can still
        // be replayed when one attaches.
        viewCommands.beforeApply(command);
        // With no attached view, return here and skip afterApply. For one-execution commands that
        // keeps the command queued instead of removing it as delivered.
        if(hasNotView()) {
            return;
        }

        // views is the set of currently attached views. The raw iterator loses its element type,
        // which is why each element is cast back to MapView2 below.
        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.showBonuses();
        }

        // Reached only after delivery. For a one-execution command this removes it from the queue,
        // so a view attaching later does not receive it a second time. The skip and
        // add-to-end-single strategies leave the queue unchanged here.
        viewCommands.afterApply(command);
    }

    /**
     * Add-to-end-single: repeated calls leave a single HideCityAddressCommand in the queue, so a
     * view attaching later still receives the hide once during replay.
     */
    @Override
    public final void hideCityAddress() {
        HideCityAddressCommand command = new MapViewState.HideCityAddressCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.hideCityAddress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-execution: with no view attached, the removal waits in the queue together with its
     * marker and runs once on the next view that attaches. With views attached it runs now and is
     * then removed from the queue.
     */
    @Override
    public final void removeCarMarker(Marker car) {
        RemoveCarMarkerCommand command = new MapViewState.RemoveCarMarkerCommand(car);
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.removeCarMarker(car);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Skip strategy: the flag marker reaches only views attached right now, and a view attaching
     * later does not receive it from the queue.
     */
    @Override
    public final void addFlagMarker(CustomMarkerModel marker) {
        AddFlagMarkerCommand command = new MapViewState.AddFlagMarkerCommand(marker);
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.addFlagMarker(marker);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-execution, and each call creates a new command. Two calls made while detached therefore
     * leave two ClearMapCommand entries, and both run in order when a view attaches.
     */
    @Override
    public final void clearMap() {
        ClearMapCommand command = new MapViewState.ClearMapCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.clearMap();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Skipped when no view is attached, so the invalid-token notice is neither queued nor repeated
     * when a view attaches later.
     */
    @Override
    public final void showInvalidToken() {
        ShowInvalidTokenCommand command = new MapViewState.ShowInvalidTokenCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.showInvalidToken();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses the skip strategy, so this tile-source switch is never queued and is not replayed to a
     * view that attaches after the call.
     */
    @Override
    public final void setYandexTileSource() {
        SetYandexTileSourceCommand command = new MapViewState.SetYandexTileSourceCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.setYandexTileSource();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Skip strategy: the animated hide is sent only to views attached at this moment. A detached
     * call changes nothing.
     */
    @Override
    public final void hidePickupPointBubbleMarkerWithAnim(PickupPointBubble bubblePoint) {
        HidePickupPointBubbleMarkerWithAnimCommand command = new MapViewState.HidePickupPointBubbleMarkerWithAnimCommand(bubblePoint);
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.hidePickupPointBubbleMarkerWithAnim(bubblePoint);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Skip strategy, so a detached call is lost. buildRoute, showRoutePolyline and
     * addPolylinePosition are skipped too, so no route command is ever replayed from the queue.
     */
    @Override
    public final void removeRoute() {
        RemoveRouteCommand command = new MapViewState.RemoveRouteCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.removeRoute();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Add-to-end-single, example: setCityDestinationAddress("A") then
     * setCityDestinationAddress("B") leaves only the B command queued, so a view attaching later
     * receives B alone.
     */
    @Override
    public final void setCityDestinationAddress(String address) {
        SetCityDestinationAddressCommand command = new MapViewState.SetCityDestinationAddressCommand(address);
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.setCityDestinationAddress(address);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The command constructor takes the list first and the index second, the reverse of this
     * method. Its apply swaps them back before calling the view. Skip strategy, so a dialog
     * requested while detached is never shown.
     */
    @Override
    public final void showTariffDescriptionDialog(int index, List tariffs) {
        ShowTariffDescriptionDialogCommand command = new MapViewState.ShowTariffDescriptionDialogCommand(tariffs, index);
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.showTariffDescriptionDialog(index, tariffs);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Passes the point list and float zoom straight through. The skip strategy keeps nothing for
     * views that attach later.
     */
    @Override
    public final void showRoutePolyline(List<GeoPoint> points, float zoom) {
        ShowRoutePolylineCommand command = new MapViewState.ShowRoutePolylineCommand(points, zoom);
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.showRoutePolyline(points, zoom);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Skip strategy: the centre padding in dp is applied only to views attached now. A view
     * attaching later gets no padding from this class's queue.
     */
    @Override
    public final void setYCentrePaddingByDp(float paddingDp) {
        SetYCentrePaddingByDpCommand command = new MapViewState.SetYCentrePaddingByDpCommand(paddingDp);
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.setYCentrePaddingByDp(paddingDp);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Skip strategy, like the other pickup-marker calls; a hide issued while detached is lost.
     */
    @Override
    public final void hidePickupPointMarker(PickupPointMarker pickupPoint) {
        HidePickupPointMarkerCommand command = new MapViewState.HidePickupPointMarkerCommand(pickupPoint);
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.hidePickupPointMarker(pickupPoint);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Skip strategy: removal of the bubble marker is delivered only to views attached at call
     * time.
     */
    @Override
    public final void removePickupPointBubbleMarker(PickupPointBubble bubblePoint) {
        RemovePickupPointBubbleMarkerCommand command = new MapViewState.RemovePickupPointBubbleMarkerCommand(bubblePoint);
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.removePickupPointBubbleMarker(bubblePoint);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Counterpart of the other tile-source call, and skipped in the same way. Neither tile-source
     * choice is held in the queue.
     */
    @Override
    public final void setDefaultTileSource() {
        SetDefaultTileSourceCommand command = new MapViewState.SetDefaultTileSourceCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.setDefaultTileSource();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Add-to-end-single, example: three calls while detached leave one CameraZoomPlusCommand, so
     * the attaching view zooms in one step, not three. CameraZoomMinusCommand is a separate class,
     * so one of each can be queued, and they replay in the order they were last added.
     */
    @Override
    public final void cameraZoomPlus() {
        CameraZoomPlusCommand command = new MapViewState.CameraZoomPlusCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.cameraZoomPlus();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Skip strategy: showing the content is not remembered for views that attach later.
     */
    @Override
    public final void showContent() {
        ShowContentCommand command = new MapViewState.ShowContentCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.showContent();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Skip strategy: the switch is delivered only to views attached now.
     */
    @Override
    public final void showToBook() {
        ShowToBookCommand command = new MapViewState.ShowToBookCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.showToBook();
        }

        viewCommands.afterApply(command);
    }

    /**
     * As with the tariff dialog, the command constructor takes (tariffs, index) while this method
     * takes (index, tariffs). apply restores the method's order. Skip strategy.
     */
    @Override
    public final void showTariffs(int index, List tariffs) {
        ShowTariffsCommand command = new MapViewState.ShowTariffsCommand(tariffs, index);
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.showTariffs(index, tariffs);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Add-to-end-single, separate from setCityDestinationAddress. Example: set("A") then hide
     * gives the queue [SetA, Hide]; a later set("B") replaces SetA, giving [Hide, SetB]. Replay
     * then hides first and ends with B set.
     */
    @Override
    public final void hideCityDestinationAddress() {
        HideCityDestinationAddressCommand command = new MapViewState.HideCityDestinationAddressCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.hideCityDestinationAddress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Skip strategy: adding a pickup marker while detached does not queue it.
     */
    @Override
    public final void addPickupPointMarker(PickupPointMarker pickupPoint) {
        AddPickupPointMarkerCommand command = new MapViewState.AddPickupPointMarkerCommand(pickupPoint);
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.addPickupPointMarker(pickupPoint);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Both lists are handed to the command and the views as received. The skip strategy keeps no
     * copy of the route for later views.
     */
    @Override
    public final void buildRoute(List<GeoPoint> routePoints, List<GeoPoint> otherPoints) {
        BuildRouteCommand command = new MapViewState.BuildRouteCommand(routePoints, otherPoints);
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.buildRoute(routePoints, otherPoints);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Add-to-end-single, example: isEnabledClickable(false) then isEnabledClickable(true) leaves
     * only the true command, so a view attaching later is made clickable.
     */
    @Override
    public final void isEnabledClickable(boolean enabled) {
        IsEnabledClickableCommand command = new MapViewState.IsEnabledClickableCommand(enabled);
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.isEnabledClickable(enabled);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Add-to-end-single with no arguments, so the queue holds at most one
     * UpdateEstimateTokenCommand however often this is called.
     */
    @Override
    public final void updateEstimateToken() {
        UpdateEstimateTokenCommand command = new MapViewState.UpdateEstimateTokenCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.updateEstimateToken();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Skip strategy: despite carrying start, end and zoom, this call is not itself replayed from
     * the queue to a later view.
     */
    @Override
    public final void restoreMapLocationAndZoomLevel(Location startLocation, Location endLocation, double zoom) {
        RestoreMapLocationAndZoomLevelCommand command = new MapViewState.RestoreMapLocationAndZoomLevelCommand(startLocation, endLocation, zoom);
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.restoreMapLocationAndZoomLevel(startLocation, endLocation, zoom);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-execution, and it interacts with hideCurrentLocationMarker (add-to-end-single). Show
     * then hide while detached queues both, and they replay in that order. Afterwards the show
     * entry is removed and the hide entry stays for future views.
     */
    @Override
    public final void showCurrentLocationMarker(Location location) {
        ShowCurrentLocationMarkerCommand command = new MapViewState.ShowCurrentLocationMarkerCommand(location);
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.showCurrentLocationMarker(location);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-execution: the map string waits in the queue until one view attach consumes it, then it
     * is removed.
     */
    @Override
    public final void replaceMap(String map) {
        ReplaceMapCommand command = new MapViewState.ReplaceMapCommand(map);
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.replaceMap(map);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Add-to-end-single: only the last destination index set stays queued for views that attach
     * later.
     */
    @Override
    public final void setDestinationAddress(int index) {
        SetDestinationAddressCommand command = new MapViewState.SetDestinationAddressCommand(index);
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.setDestinationAddress(index);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Skip strategy: the bubble marker is added only on views attached now.
     */
    @Override
    public final void addPickupPointBubbleMarker(PickupPointBubble bubblePoint) {
        AddPickupPointBubbleMarkerCommand command = new MapViewState.AddPickupPointBubbleMarkerCommand(bubblePoint);
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.addPickupPointBubbleMarker(bubblePoint);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Add-to-end-single: the latest check-mark flag is kept and replayed, and earlier flags are
     * replaced.
     */
    @Override
    public final void showOrHideCommentCheckMark(boolean enabled) {
        ShowOrHideCommentCheckMarkCommand command = new MapViewState.ShowOrHideCommentCheckMarkCommand(enabled);
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.showOrHideCommentCheckMark(enabled);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Skip strategy: showing the bubble has no effect on views that attach later.
     */
    @Override
    public final void showPickupPointBubbleMarker(PickupPointBubble bubblePoint) {
        ShowPickupPointBubbleMarkerCommand command = new MapViewState.ShowPickupPointBubbleMarkerCommand(bubblePoint);
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.showPickupPointBubbleMarker(bubblePoint);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Skip strategy: each position update reaches only attached views. Updates made while detached
     * are dropped, not accumulated for replay.
     */
    @Override
    public final void addPolylinePosition(int index, float offset, GeoPoint point) {
        AddPolylinePositionCommand command = new MapViewState.AddPolylinePositionCommand(index, offset, point);
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.addPolylinePosition(index, offset, point);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Add-to-end-single, like zoom plus: repeated calls while detached collapse into one zoom-out
     * step on replay.
     */
    @Override
    public final void cameraZoomMinus() {
        CameraZoomMinusCommand command = new MapViewState.CameraZoomMinusCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.cameraZoomMinus();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Skip strategy: a permission request made while detached is dropped, so a caller that needs
     * it has to call again after a view attaches.
     */
    @Override
    public final void requestGpsPermission() {
        RequestGpsPermissionCommand command = new MapViewState.RequestGpsPermissionCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.requestGpsPermission();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Add-to-end-single: the most recent colour int is kept and replayed, and earlier colours are
     * discarded.
     */
    @Override
    public final void setColorDestinationText(int color) {
        SetColorDestinationTextCommand command = new MapViewState.SetColorDestinationTextCommand(color);
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.setColorDestinationText(color);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Skip strategy. enableMyLocationButton is skipped as well, so the button's enabled state is
     * not restored from this queue for a view attaching later.
     */
    @Override
    public final void disableMyLocationButton() {
        DisableMyLocationButtonCommand command = new MapViewState.DisableMyLocationButtonCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.disableMyLocationButton();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Skip strategy. showOrderTimeDelay is skipped too, so neither the delay text nor its hiding
     * is replayed.
     */
    @Override
    public final void hideOrderTimeDelay() {
        HideOrderTimeDelayCommand command = new MapViewState.HideOrderTimeDelayCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.hideOrderTimeDelay();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Add-to-end-single: only the latest Location is kept. The command stores the Location
     * reference without copying it, so the replayed position is whatever that object holds at
     * replay time.
     */
    @Override
    public final void updatePositionOfCurrentLocationMarker(Location location) {
        UpdatePositionOfCurrentLocationMarkerCommand command = new MapViewState.UpdatePositionOfCurrentLocationMarkerCommand(location);
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.updatePositionOfCurrentLocationMarker(location);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Add-to-end-single, separate from ShowDistanceCommand. Example: show("5 km"), hide, show("6
     * km") gives [Hide, Show 6 km] after the second show replaces the first. Replay hides, then
     * shows 6 km.
     */
    @Override
    public final void hideDistance() {
        HideDistanceCommand command = new MapViewState.HideDistanceCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.hideDistance();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Skip strategy: the smooth camera move runs only on views attached now.
     */
    @Override
    public final void smoothMoveToPickupPoint(PickupPointMarker pickupPoint) {
        SmoothMoveToPickupPointCommand command = new MapViewState.SmoothMoveToPickupPointCommand(pickupPoint);
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.smoothMoveToPickupPoint(pickupPoint);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Skip strategy, like showToBook.
     */
    @Override
    public final void showToOrder() {
        ShowToOrderCommand command = new MapViewState.ShowToOrderCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.showToOrder();
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-execution: every status set while detached is kept. set(true) then set(false) replays
     * both in order, ending at false, and both are removed afterwards.
     */
    @Override
    public final void setOrderDelayMenuStatus(boolean status) {
        SetOrderDelayMenuStatusCommand command = new MapViewState.SetOrderDelayMenuStatusCommand(status);
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.setOrderDelayMenuStatus(status);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Skip strategy: enabling the button while detached is lost.
     */
    @Override
    public final void enableMyLocationButton() {
        EnableMyLocationButtonCommand command = new MapViewState.EnableMyLocationButtonCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.enableMyLocationButton();
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-execution, like the other car-marker calls. Example: add then remove of the same marker
     * while detached queues both, and the attaching view runs the add and then the remove, once
     * each.
     */
    @Override
    public final void addCarMarker(Marker car) {
        AddCarMarkerCommand command = new MapViewState.AddCarMarkerCommand(car);
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.addCarMarker(car);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Skip strategy: the debt dialog is shown only if a view is attached at call time.
     */
    @Override
    public final void showAlertInDebtDialog() {
        ShowAlertInDebtDialogCommand command = new MapViewState.ShowAlertInDebtDialogCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.showAlertInDebtDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Skip strategy, like requestGpsPermission; a detached request is not repeated later.
     */
    @Override
    public final void requestGeocodingPermission() {
        RequestGeocodingPermissionCommand command = new MapViewState.RequestGeocodingPermissionCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.requestGeocodingPermission();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The command constructor takes (address, index), the reverse of this method, and apply
     * restores the method's order. Skip strategy.
     */
    @Override
    public final void showDestinationAddresses(int index, String address) {
        ShowDestinationAddressesCommand command = new MapViewState.ShowDestinationAddressesCommand(address, index);
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.showDestinationAddresses(index, address);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Add-to-end-single: the latest payment item replaces any earlier queued one.
     */
    @Override
    public final void showPayPrefer(PaymentPreference.PaymentItem payPrefer) {
        ShowPayPreferCommand command = new MapViewState.ShowPayPreferCommand(payPrefer);
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.showPayPrefer(payPrefer);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Add-to-end-single: only the most recent cost text is replayed to a later view.
     */
    @Override
    public final void setCostAndShortDescription(String costText) {
        SetCostAndShortDescriptionCommand command = new MapViewState.SetCostAndShortDescriptionCommand(costText);
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.setCostAndShortDescription(costText);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-execution, paired with setCopyrightOverlayPaddingBottom, which also queues one-execution
     * commands. Their relative order in the queue is kept on replay.
     */
    @Override
    public final void restoreCopyright() {
        RestoreCopyrightCommand command = new MapViewState.RestoreCopyrightCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.restoreCopyright();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Skip strategy: the delay text is shown only on attached views.
     */
    @Override
    public final void showOrderTimeDelay(String delayText) {
        ShowOrderTimeDelayCommand command = new MapViewState.ShowOrderTimeDelayCommand(delayText);
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.showOrderTimeDelay(delayText);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Skip strategy: the not-enough-money notice is not queued.
     */
    @Override
    public final void showNotEnoughMoney() {
        ShowNotEnoughMoneyCommand command = new MapViewState.ShowNotEnoughMoneyCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.showNotEnoughMoney();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Add-to-end-single, separate from HideAddAddressIconCommand. Each class keeps its latest
     * entry, and replay order follows the order in which they were last added.
     */
    @Override
    public final void showAddAddressIcon() {
        ShowAddAddressIconCommand command = new MapViewState.ShowAddAddressIconCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.showAddAddressIcon();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Skip strategy: the no-service notice reaches only views attached now.
     */
    @Override
    public final void showNoServiceZone() {
        ShowNoServiceZoneCommand command = new MapViewState.ShowNoServiceZoneCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.showNoServiceZone();
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-execution: showing the car marker while detached is queued and delivered once on attach.
     */
    @Override
    public final void showCarMarker(Marker car) {
        ShowCarMarkerCommand command = new MapViewState.ShowCarMarkerCommand(car);
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.showCarMarker(car);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Add-to-end-single: the last count string is kept for replay.
     */
    @Override
    public final void showOptionsCount(String count) {
        ShowOptionsCountCommand command = new MapViewState.ShowOptionsCountCommand(count);
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.showOptionsCount(count);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Add-to-end-single: at most one of these is queued, and it stays after replay for any further
     * view that attaches.
     */
    @Override
    public final void hideCurrentLocationMarker() {
        HideCurrentLocationMarkerCommand command = new MapViewState.HideCurrentLocationMarkerCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.hideCurrentLocationMarker();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Skip strategy: the circle marker for this index and point is added only to attached views.
     */
    @Override
    public final void addMarkersCircleAddress(int index, GeoPoint point) {
        AddMarkersCircleAddressCommand command = new MapViewState.AddMarkersCircleAddressCommand(index, point);
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.addMarkersCircleAddress(index, point);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Add-to-end-single counterpart of showAddAddressIcon.
     */
    @Override
    public final void hideAddAddressIcon() {
        HideAddAddressIconCommand command = new MapViewState.HideAddAddressIconCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.hideAddAddressIcon();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Skip strategy: custom markers added while detached are not replayed.
     */
    @Override
    public final void addCustomMarker(CustomMarkerModel marker) {
        AddCustomMarkerCommand command = new MapViewState.AddCustomMarkerCommand(marker);
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.addCustomMarker(marker);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-execution: a hide issued while detached waits in the queue and runs once.
     */
    @Override
    public final void hideCarMarker(Marker car) {
        HideCarMarkerCommand command = new MapViewState.HideCarMarkerCommand(car);
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.hideCarMarker(car);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Skip strategy: the auto-zoom over these points is applied only to attached views.
     */
    @Override
    public final void setAutoZoom(List<GeoPoint> points, float zoom) {
        SetAutoZoomCommand command = new MapViewState.SetAutoZoomCommand(points, zoom);
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.setAutoZoom(points, zoom);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Add-to-end-single: only the latest distance text is kept; see hideDistance for how the two
     * interleave.
     */
    @Override
    public final void showDistance(String distance) {
        ShowDistanceCommand command = new MapViewState.ShowDistanceCommand(distance);
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.showDistance(distance);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Skip strategy: the driver marker and its enabled flag go only to attached views.
     */
    @Override
    public final void addDriverMarker(Driver driver, boolean enabled) {
        AddDriverMarkerCommand command = new MapViewState.AddDriverMarkerCommand(driver, enabled);
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.addDriverMarker(driver, enabled);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-execution: every padding value sent while detached is queued and applied in order. This
     * differs from the add-to-end-single setters, which keep only the last value.
     */
    @Override
    public final void setCopyrightOverlayPaddingBottom(float paddingBottom) {
        SetCopyrightOverlayPaddingBottomCommand command = new MapViewState.SetCopyrightOverlayPaddingBottomCommand(paddingBottom);
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.setCopyrightOverlayPaddingBottom(paddingBottom);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-execution: the move is kept until a view attaches, then runs once with the stored
     * Location.
     */
    @Override
    public final void moveMapToPointInSearchOnMapScreen(Location location) {
        MoveMapToPointInSearchOnMapScreenCommand command = new MapViewState.MoveMapToPointInSearchOnMapScreenCommand(location);
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.moveMapToPointInSearchOnMapScreen(location);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Skip strategy: removal reaches only views attached now.
     */
    @Override
    public final void removePickupPointMarker(PickupPointMarker pickupPoint) {
        RemovePickupPointMarkerCommand command = new MapViewState.RemovePickupPointMarkerCommand(pickupPoint);
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.removePickupPointMarker(pickupPoint);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Skip strategy: showing the pickup marker is not queued.
     */
    @Override
    public final void showPickupPointMarker(PickupPointMarker pickupPoint) {
        ShowPickupPointMarkerCommand command = new MapViewState.ShowPickupPointMarkerCommand(pickupPoint);
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.showPickupPointMarker(pickupPoint);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Skip strategy: the departure address and its flag are delivered only to attached views.
     */
    @Override
    public final void showDepartureAddress(ClientAddress departure, boolean isEnabled) {
        ShowDepartureAddressCommand command = new MapViewState.ShowDepartureAddressCommand(departure, isEnabled);
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.showDepartureAddress(departure, isEnabled);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-execution: a move requested while detached is replayed once on the next attach and then
     * removed.
     */
    @Override
    public final void moveMapToPoint(Location location) {
        MoveMapToPointCommand command = new MapViewState.MoveMapToPointCommand(location);
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.moveMapToPoint(location);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Stores the boolean passed to setOrderDelayMenuStatus. As a one-execution command it can wait
     * in the queue until a view attaches, and apply then re-issues the stored status once.
     */
    public final class SetOrderDelayMenuStatusCommand extends ViewCommand<MapView2> {
        public final boolean status;

        SetOrderDelayMenuStatusCommand(boolean status) {
            // The first argument is the command's tag. The second picks the strategy class that
            // ViewCommands uses to place this command in, or keep it out of, the queue.
            super("setOrderDelayMenuStatus", OneExecutionStateStrategy.class);
            this.status = status;
        }

        @Override
        public final void apply(MapView2 view) {
            view.setOrderDelayMenuStatus(status);
        }
    }

    /**
     * Snapshot of one polyline position update. index, offset and point are final and handed to
     * the view unchanged, in the order the interface method takes them.
     */
    public final class AddPolylinePositionCommand extends ViewCommand<MapView2> {
        public final int index;
        public final float offset;
        public final GeoPoint point;

        AddPolylinePositionCommand(int index, float offset, GeoPoint point) {
            super("addPolylinePosition", SkipStrategy.class);
            this.index = index;
            this.offset = offset;
            this.point = point;
        }

        @Override
        public final void apply(MapView2 view) {
            view.addPolylinePosition(index, offset, point);
        }
    }

    /**
     * Argument-free command; the skip strategy given to super keeps it out of the queue.
     */
    public final class RemoveRouteCommand extends ViewCommand<MapView2> {
        RemoveRouteCommand() {
            super("removeRoute", SkipStrategy.class);
        }

        @Override
        public final void apply(MapView2 view) {
            view.removeRoute();
        }
    }

    /**
     * Keeps the pickup marker by reference and forwards it to smoothMoveToPickupPoint.
     */
    public final class SmoothMoveToPickupPointCommand extends ViewCommand<MapView2> {
        public final PickupPointMarker pickupPoint;

        SmoothMoveToPickupPointCommand(PickupPointMarker pickupPoint) {
            super("smoothMoveToPickupPoint", SkipStrategy.class);
            this.pickupPoint = pickupPoint;
        }

        @Override
        public final void apply(MapView2 view) {
            view.smoothMoveToPickupPoint(pickupPoint);
        }
    }

    /**
     * One of four pickup-marker commands (add, show, hide, remove). They share the same shape, the
     * PickupPointMarker payload and the skip strategy.
     */
    public final class ShowPickupPointMarkerCommand extends ViewCommand<MapView2> {
        public final PickupPointMarker pickupPoint;

        ShowPickupPointMarkerCommand(PickupPointMarker pickupPoint) {
            super("showPickupPointMarker", SkipStrategy.class);
            this.pickupPoint = pickupPoint;
        }

        @Override
        public final void apply(MapView2 view) {
            view.showPickupPointMarker(pickupPoint);
        }
    }

    /**
     * Same layout as ShowPickupPointMarkerCommand; only the view method called in apply differs.
     */
    public final class HidePickupPointMarkerCommand extends ViewCommand<MapView2> {
        public final PickupPointMarker pickupPoint;

        HidePickupPointMarkerCommand(PickupPointMarker pickupPoint) {
            super("hidePickupPointMarker", SkipStrategy.class);
            this.pickupPoint = pickupPoint;
        }

        @Override
        public final void apply(MapView2 view) {
            view.hidePickupPointMarker(pickupPoint);
        }
    }

    /**
     * Carries the marker to remove; no queue entry is ever made for it.
     */
    public final class RemovePickupPointMarkerCommand extends ViewCommand<MapView2> {
        public final PickupPointMarker pickupPoint;

        RemovePickupPointMarkerCommand(PickupPointMarker pickupPoint) {
            super("removePickupPointMarker", SkipStrategy.class);
            this.pickupPoint = pickupPoint;
        }

        @Override
        public final void apply(MapView2 view) {
            view.removePickupPointMarker(pickupPoint);
        }
    }

    /**
     * Wraps the marker to add. Like the other pickup commands, it is never replayed.
     */
    public final class AddPickupPointMarkerCommand extends ViewCommand<MapView2> {
        public final PickupPointMarker pickupPoint;

        AddPickupPointMarkerCommand(PickupPointMarker pickupPoint) {
            super("addPickupPointMarker", SkipStrategy.class);
            this.pickupPoint = pickupPoint;
        }

        @Override
        public final void apply(MapView2 view) {
            view.addPickupPointMarker(pickupPoint);
        }
    }

    /**
     * Bubble counterpart of the pickup-marker commands; it carries a PickupPointBubble instead of
     * a PickupPointMarker.
     */
    public final class HidePickupPointBubbleMarkerWithAnimCommand extends ViewCommand<MapView2> {
        public final PickupPointBubble bubblePoint;

        HidePickupPointBubbleMarkerWithAnimCommand(PickupPointBubble bubblePoint) {
            super("hidePickupPointBubbleMarkerWithAnim", SkipStrategy.class);
            this.bubblePoint = bubblePoint;
        }

        @Override
        public final void apply(MapView2 view) {
            view.hidePickupPointBubbleMarkerWithAnim(bubblePoint);
        }
    }

    /**
     * Stores the bubble to show and forwards it unchanged in apply.
     */
    public final class ShowPickupPointBubbleMarkerCommand extends ViewCommand<MapView2> {
        public final PickupPointBubble bubblePoint;

        ShowPickupPointBubbleMarkerCommand(PickupPointBubble bubblePoint) {
            super("showPickupPointBubbleMarker", SkipStrategy.class);
            this.bubblePoint = bubblePoint;
        }

        @Override
        public final void apply(MapView2 view) {
            view.showPickupPointBubbleMarker(bubblePoint);
        }
    }

    /**
     * Stores the bubble to remove; skip strategy.
     */
    public final class RemovePickupPointBubbleMarkerCommand extends ViewCommand<MapView2> {
        public final PickupPointBubble bubblePoint;

        RemovePickupPointBubbleMarkerCommand(PickupPointBubble bubblePoint) {
            super("removePickupPointBubbleMarker", SkipStrategy.class);
            this.bubblePoint = bubblePoint;
        }

        @Override
        public final void apply(MapView2 view) {
            view.removePickupPointBubbleMarker(bubblePoint);
        }
    }

    /**
     * Stores the bubble to add; skip strategy.
     */
    public final class AddPickupPointBubbleMarkerCommand extends ViewCommand<MapView2> {
        public final PickupPointBubble bubblePoint;

        AddPickupPointBubbleMarkerCommand(PickupPointBubble bubblePoint) {
            super("addPickupPointBubbleMarker", SkipStrategy.class);
            this.bubblePoint = bubblePoint;
        }

        @Override
        public final void apply(MapView2 view) {
            view.addPickupPointBubbleMarker(bubblePoint);
        }
    }

    /**
     * Add-to-end-single: a newer IsEnabledClickableCommand replaces the queued one, so the queued
     * flag is the most recent value sent.
     */
    public final class IsEnabledClickableCommand extends ViewCommand<MapView2> {
        public final boolean enabled;

        IsEnabledClickableCommand(boolean enabled) {
            super("isEnabledClickable", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public final void apply(MapView2 view) {
            view.isEnabledClickable(enabled);
        }
    }

    /**
     * Pairs a Driver with the enabled flag; apply passes both in the same order.
     */
    public final class AddDriverMarkerCommand extends ViewCommand<MapView2> {
        public final Driver driver;
        public final boolean enabled;

        AddDriverMarkerCommand(Driver driver, boolean enabled) {
            super("addDriverMarker", SkipStrategy.class);
            this.driver = driver;
            this.enabled = enabled;
        }

        @Override
        public final void apply(MapView2 view) {
            view.addDriverMarker(driver, enabled);
        }
    }

    /**
     * Same payload type as AddFlagMarkerCommand, but apply routes it to addCustomMarker.
     */
    public final class AddCustomMarkerCommand extends ViewCommand<MapView2> {
        public final CustomMarkerModel marker;

        AddCustomMarkerCommand(CustomMarkerModel marker) {
            super("addCustomMarker", SkipStrategy.class);
            this.marker = marker;
        }

        @Override
        public final void apply(MapView2 view) {
            view.addCustomMarker(marker);
        }
    }

    /**
     * No payload. With add-to-end-single the queue holds at most one of these however often
     * zoom-out is requested.
     */
    public final class CameraZoomMinusCommand extends ViewCommand<MapView2> {
        CameraZoomMinusCommand() {
            super("cameraZoomMinus", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(MapView2 view) {
            view.cameraZoomMinus();
        }
    }

    /**
     * Zoom-in counterpart; a separate class, so it does not replace a queued zoom-out.
     */
    public final class CameraZoomPlusCommand extends ViewCommand<MapView2> {
        CameraZoomPlusCommand() {
            super("cameraZoomPlus", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(MapView2 view) {
            view.cameraZoomPlus();
        }
    }

    /**
     * Holds a CustomMarkerModel for addFlagMarker; skip strategy.
     */
    public final class AddFlagMarkerCommand extends ViewCommand<MapView2> {
        public final CustomMarkerModel marker;

        AddFlagMarkerCommand(CustomMarkerModel marker) {
            super("addFlagMarker", SkipStrategy.class);
            this.marker = marker;
        }

        @Override
        public final void apply(MapView2 view) {
            view.addFlagMarker(marker);
        }
    }

    /**
     * No payload; add-to-end-single keeps a single entry that survives replay.
     */
    public final class HideCurrentLocationMarkerCommand extends ViewCommand<MapView2> {
        HideCurrentLocationMarkerCommand() {
            super("hideCurrentLocationMarker", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(MapView2 view) {
            view.hideCurrentLocationMarker();
        }
    }

    /**
     * Holds the address index and its point; apply passes them in the interface's order.
     */
    public final class AddMarkersCircleAddressCommand extends ViewCommand<MapView2> {
        public final int index;
        public final GeoPoint point;

        AddMarkersCircleAddressCommand(int index, GeoPoint point) {
            super("addMarkersCircleAddress", SkipStrategy.class);
            this.index = index;
            this.point = point;
        }

        @Override
        public final void apply(MapView2 view) {
            view.addMarkersCircleAddress(index, point);
        }
    }

    /**
     * Route points plus a float zoom. Skip strategy, so these fields are read only if apply is
     * invoked directly.
     */
    public final class ShowRoutePolylineCommand extends ViewCommand<MapView2> {
        public final List<GeoPoint> points;
        public final float zoom;

        /**
         * Takes a raw List and assigns it to the typed field. The list is kept by reference, with
         * no copy made here.
         */
        ShowRoutePolylineCommand(List points, float zoom) {
            super("showRoutePolyline", SkipStrategy.class);
            this.points = points;
            this.zoom = zoom;
        }

        @Override
        public final void apply(MapView2 view) {
            view.showRoutePolyline(points, zoom);
        }
    }

    /**
     * Stores both Location references and the zoom as a double, unlike the float zoom used by the
     * polyline and auto-zoom commands.
     */
    public final class RestoreMapLocationAndZoomLevelCommand extends ViewCommand<MapView2> {
        public final Location startLocation;
        public final Location endLocation;
        public final double zoom;

        RestoreMapLocationAndZoomLevelCommand(Location startLocation, Location endLocation, double zoom) {
            super("restoreMapLocationAndZoomLevel", SkipStrategy.class);
            this.startLocation = startLocation;
            this.endLocation = endLocation;
            this.zoom = zoom;
        }

        @Override
        public final void apply(MapView2 view) {
            view.restoreMapLocationAndZoomLevel(startLocation, endLocation, zoom);
        }
    }

    /**
     * No payload; one-execution, so each queued clear runs once and is then removed.
     */
    public final class ClearMapCommand extends ViewCommand<MapView2> {
        ClearMapCommand() {
            super("clearMap", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(MapView2 view) {
            view.clearMap();
        }
    }

    /**
     * Same fields as ShowRoutePolylineCommand, but apply calls setAutoZoom.
     */
    public final class SetAutoZoomCommand extends ViewCommand<MapView2> {
        public final List<GeoPoint> points;
        public final float zoom;

        /**
         * Raw List stored into the typed field by reference.
         */
        SetAutoZoomCommand(List points, float zoom) {
            super("setAutoZoom", SkipStrategy.class);
            this.points = points;
            this.zoom = zoom;
        }

        @Override
        public final void apply(MapView2 view) {
            view.setAutoZoom(points, zoom);
        }
    }

    /**
     * The padding is stored in dp exactly as received; no unit conversion happens in this class.
     */
    public final class SetYCentrePaddingByDpCommand extends ViewCommand<MapView2> {
        public final float paddingDp;

        SetYCentrePaddingByDpCommand(float paddingDp) {
            super("setYCentrePaddingByDp", SkipStrategy.class);
            this.paddingDp = paddingDp;
        }

        @Override
        public final void apply(MapView2 view) {
            view.setYCentrePaddingByDp(paddingDp);
        }
    }

    /**
     * One-execution holder for the bottom padding float.
     */
    public final class SetCopyrightOverlayPaddingBottomCommand extends ViewCommand<MapView2> {
        public final float paddingBottom;

        SetCopyrightOverlayPaddingBottomCommand(float paddingBottom) {
            super("setCopyrightOverlayPaddingBottom", OneExecutionStateStrategy.class);
            this.paddingBottom = paddingBottom;
        }

        @Override
        public final void apply(MapView2 view) {
            view.setCopyrightOverlayPaddingBottom(paddingBottom);
        }
    }

    /**
     * Add-to-end-single: keeps one Location reference, the latest, for replay.
     */
    public final class UpdatePositionOfCurrentLocationMarkerCommand extends ViewCommand<MapView2> {
        public final Location location;

        UpdatePositionOfCurrentLocationMarkerCommand(Location location) {
            super("updatePositionOfCurrentLocationMarker", AddToEndSingleStrategy.class);
            this.location = location;
        }

        @Override
        public final void apply(MapView2 view) {
            view.updatePositionOfCurrentLocationMarker(location);
        }
    }

    /**
     * One-execution holder of the Location for the first display of the marker.
     */
    public final class ShowCurrentLocationMarkerCommand extends ViewCommand<MapView2> {
        public final Location location;

        ShowCurrentLocationMarkerCommand(Location location) {
            super("showCurrentLocationMarker", OneExecutionStateStrategy.class);
            this.location = location;
        }

        @Override
        public final void apply(MapView2 view) {
            view.showCurrentLocationMarker(location);
        }
    }

    /**
     * The four car-marker commands share the Marker payload and the one-execution strategy, so
     * each queued add, show, hide or remove is applied once, in queue order.
     */
    public final class RemoveCarMarkerCommand extends ViewCommand<MapView2> {
        public final Marker car;

        RemoveCarMarkerCommand(Marker car) {
            super("removeCarMarker", OneExecutionStateStrategy.class);
            this.car = car;
        }

        @Override
        public final void apply(MapView2 view) {
            view.removeCarMarker(car);
        }
    }

    /**
     * Stores the car marker to add.
     */
    public final class AddCarMarkerCommand extends ViewCommand<MapView2> {
        public final Marker car;

        AddCarMarkerCommand(Marker car) {
            super("addCarMarker", OneExecutionStateStrategy.class);
            this.car = car;
        }

        @Override
        public final void apply(MapView2 view) {
            view.addCarMarker(car);
        }
    }

    /**
     * Stores the car marker to show.
     */
    public final class ShowCarMarkerCommand extends ViewCommand<MapView2> {
        public final Marker car;

        ShowCarMarkerCommand(Marker car) {
            super("showCarMarker", OneExecutionStateStrategy.class);
            this.car = car;
        }

        @Override
        public final void apply(MapView2 view) {
            view.showCarMarker(car);
        }
    }

    /**
     * Stores the car marker to hide.
     */
    public final class HideCarMarkerCommand extends ViewCommand<MapView2> {
        public final Marker car;

        HideCarMarkerCommand(Marker car) {
            super("hideCarMarker", OneExecutionStateStrategy.class);
            this.car = car;
        }

        @Override
        public final void apply(MapView2 view) {
            view.hideCarMarker(car);
        }
    }

    /**
     * One-execution move used for the search-on-map screen; stores the target Location.
     */
    public final class MoveMapToPointInSearchOnMapScreenCommand extends ViewCommand<MapView2> {
        public final Location location;

        MoveMapToPointInSearchOnMapScreenCommand(Location location) {
            super("moveMapToPointInSearchOnMapScreen", OneExecutionStateStrategy.class);
            this.location = location;
        }

        @Override
        public final void apply(MapView2 view) {
            view.moveMapToPointInSearchOnMapScreen(location);
        }
    }

    /**
     * One-execution move to the stored Location.
     */
    public final class MoveMapToPointCommand extends ViewCommand<MapView2> {
        public final Location location;

        MoveMapToPointCommand(Location location) {
            super("moveMapToPoint", OneExecutionStateStrategy.class);
            this.location = location;
        }

        @Override
        public final void apply(MapView2 view) {
            view.moveMapToPoint(location);
        }
    }

    /**
     * No payload; one-execution, so it is consumed by the first view it is delivered to.
     */
    public final class RestoreCopyrightCommand extends ViewCommand<MapView2> {
        RestoreCopyrightCommand() {
            super("restoreCopyright", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(MapView2 view) {
            view.restoreCopyright();
        }
    }

    /**
     * Skip-strategy notice with no payload.
     */
    public final class ShowNoServiceZoneCommand extends ViewCommand<MapView2> {
        ShowNoServiceZoneCommand() {
            super("showNoServiceZone", SkipStrategy.class);
        }

        @Override
        public final void apply(MapView2 view) {
            view.showNoServiceZone();
        }
    }

    /**
     * Skip-strategy command with no payload.
     */
    public final class ShowContentCommand extends ViewCommand<MapView2> {
        ShowContentCommand() {
            super("showContent", SkipStrategy.class);
        }

        @Override
        public final void apply(MapView2 view) {
            view.showContent();
        }
    }

    /**
     * No payload; skip strategy, like the other tile-source command.
     */
    public final class SetDefaultTileSourceCommand extends ViewCommand<MapView2> {
        SetDefaultTileSourceCommand() {
            super("setDefaultTileSource", SkipStrategy.class);
        }

        @Override
        public final void apply(MapView2 view) {
            view.setDefaultTileSource();
        }
    }

    /**
     * No payload; skip strategy.
     */
    public final class SetYandexTileSourceCommand extends ViewCommand<MapView2> {
        SetYandexTileSourceCommand() {
            super("setYandexTileSource", SkipStrategy.class);
        }

        @Override
        public final void apply(MapView2 view) {
            view.setYandexTileSource();
        }
    }

    /**
     * One-execution holder of the map string passed to replaceMap.
     */
    public final class ReplaceMapCommand extends ViewCommand<MapView2> {
        public final String map;

        ReplaceMapCommand(String map) {
            super("replaceMap", OneExecutionStateStrategy.class);
            this.map = map;
        }

        @Override
        public final void apply(MapView2 view) {
            view.replaceMap(map);
        }
    }

    /**
     * No payload; skip strategy.
     */
    public final class ShowNotEnoughMoneyCommand extends ViewCommand<MapView2> {
        ShowNotEnoughMoneyCommand() {
            super("showNotEnoughMoney", SkipStrategy.class);
        }

        @Override
        public final void apply(MapView2 view) {
            view.showNotEnoughMoney();
        }
    }

    /**
     * No payload; skip strategy.
     */
    public final class ShowInvalidTokenCommand extends ViewCommand<MapView2> {
        ShowInvalidTokenCommand() {
            super("showInvalidToken", SkipStrategy.class);
        }

        @Override
        public final void apply(MapView2 view) {
            view.showInvalidToken();
        }
    }

    /**
     * No payload; skip strategy.
     */
    public final class ShowBonusesCommand extends ViewCommand<MapView2> {
        ShowBonusesCommand() {
            super("showBonuses", SkipStrategy.class);
        }

        @Override
        public final void apply(MapView2 view) {
            view.showBonuses();
        }
    }

    /**
     * No payload; add-to-end-single keeps at most one queued.
     */
    public final class UpdateEstimateTokenCommand extends ViewCommand<MapView2> {
        UpdateEstimateTokenCommand() {
            super("updateEstimateToken", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(MapView2 view) {
            view.updateEstimateToken();
        }
    }

    /**
     * Fields are declared list first, then index, matching the constructor. apply reorders them to
     * (index, tariffs) for the view.
     */
    public final class ShowTariffsCommand extends ViewCommand<MapView2> {
        public final List<Tariff> tariffs;
        public final int index;

        ShowTariffsCommand(List tariffs, int index) {
            super("showTariffs", SkipStrategy.class);
            this.tariffs = tariffs;
            this.index = index;
        }

        @Override
        public final void apply(MapView2 view) {
            view.showTariffs(index, tariffs);
        }
    }

    /**
     * No payload; skip strategy.
     */
    public final class RequestGeocodingPermissionCommand extends ViewCommand<MapView2> {
        RequestGeocodingPermissionCommand() {
            super("requestGeocodingPermission", SkipStrategy.class);
        }

        @Override
        public final void apply(MapView2 view) {
            view.requestGeocodingPermission();
        }
    }

    /**
     * No payload; skip strategy.
     */
    public final class RequestGpsPermissionCommand extends ViewCommand<MapView2> {
        RequestGpsPermissionCommand() {
            super("requestGpsPermission", SkipStrategy.class);
        }

        @Override
        public final void apply(MapView2 view) {
            view.requestGpsPermission();
        }
    }

    /**
     * No payload; skip strategy.
     */
    public final class EnableMyLocationButtonCommand extends ViewCommand<MapView2> {
        EnableMyLocationButtonCommand() {
            super("enableMyLocationButton", SkipStrategy.class);
        }

        @Override
        public final void apply(MapView2 view) {
            view.enableMyLocationButton();
        }
    }

    /**
     * No payload; skip strategy.
     */
    public final class DisableMyLocationButtonCommand extends ViewCommand<MapView2> {
        DisableMyLocationButtonCommand() {
            super("disableMyLocationButton", SkipStrategy.class);
        }

        @Override
        public final void apply(MapView2 view) {
            view.disableMyLocationButton();
        }
    }

    /**
     * No payload; skip strategy.
     */
    public final class ShowAlertInDebtDialogCommand extends ViewCommand<MapView2> {
        ShowAlertInDebtDialogCommand() {
            super("showAlertInDebtDialog", SkipStrategy.class);
        }

        @Override
        public final void apply(MapView2 view) {
            view.showAlertInDebtDialog();
        }
    }

    /**
     * Same layout and argument swap as ShowTariffsCommand, but apply opens the description dialog.
     */
    public final class ShowTariffDescriptionDialogCommand extends ViewCommand<MapView2> {
        public final List<Tariff> tariffs;
        public final int index;

        ShowTariffDescriptionDialogCommand(List tariffs, int index) {
            super("showTariffDescriptionDialog", SkipStrategy.class);
            this.tariffs = tariffs;
            this.index = index;
        }

        @Override
        public final void apply(MapView2 view) {
            view.showTariffDescriptionDialog(index, tariffs);
        }
    }

    /**
     * No payload; skip strategy.
     */
    public final class HideOrderTimeDelayCommand extends ViewCommand<MapView2> {
        HideOrderTimeDelayCommand() {
            super("hideOrderTimeDelay", SkipStrategy.class);
        }

        @Override
        public final void apply(MapView2 view) {
            view.hideOrderTimeDelay();
        }
    }

    /**
     * No payload; skip strategy.
     */
    public final class ShowToBookCommand extends ViewCommand<MapView2> {
        ShowToBookCommand() {
            super("showToBook", SkipStrategy.class);
        }

        @Override
        public final void apply(MapView2 view) {
            view.showToBook();
        }
    }

    /**
     * No payload; skip strategy.
     */
    public final class ShowToOrderCommand extends ViewCommand<MapView2> {
        ShowToOrderCommand() {
            super("showToOrder", SkipStrategy.class);
        }

        @Override
        public final void apply(MapView2 view) {
            view.showToOrder();
        }
    }

    /**
     * Holds the delay text; skip strategy.
     */
    public final class ShowOrderTimeDelayCommand extends ViewCommand<MapView2> {
        public final String delayText;

        ShowOrderTimeDelayCommand(String delayText) {
            super("showOrderTimeDelay", SkipStrategy.class);
            this.delayText = delayText;
        }

        @Override
        public final void apply(MapView2 view) {
            view.showOrderTimeDelay(delayText);
        }
    }

    /**
     * Add-to-end-single holder of the payment item.
     */
    public final class ShowPayPreferCommand extends ViewCommand<MapView2> {
        public final PaymentPreference.PaymentItem payPrefer;

        ShowPayPreferCommand(PaymentPreference.PaymentItem payPrefer) {
            super("showPayPrefer", AddToEndSingleStrategy.class);
            this.payPrefer = payPrefer;
        }

        @Override
        public final void apply(MapView2 view) {
            view.showPayPrefer(payPrefer);
        }
    }

    /**
     * Add-to-end-single holder of the cost text.
     */
    public final class SetCostAndShortDescriptionCommand extends ViewCommand<MapView2> {
        public final String costText;

        SetCostAndShortDescriptionCommand(String costText) {
            super("setCostAndShortDescription", AddToEndSingleStrategy.class);
            this.costText = costText;
        }

        @Override
        public final void apply(MapView2 view) {
            view.setCostAndShortDescription(costText);
        }
    }

    /**
     * Add-to-end-single holder of the options count, kept as a String.
     */
    public final class ShowOptionsCountCommand extends ViewCommand<MapView2> {
        public final String count;

        ShowOptionsCountCommand(String count) {
            super("showOptionsCount", AddToEndSingleStrategy.class);
            this.count = count;
        }

        @Override
        public final void apply(MapView2 view) {
            view.showOptionsCount(count);
        }
    }

    /**
     * Add-to-end-single holder of the check-mark flag.
     */
    public final class ShowOrHideCommentCheckMarkCommand extends ViewCommand<MapView2> {
        public final boolean enabled;

        ShowOrHideCommentCheckMarkCommand(boolean enabled) {
            super("showOrHideCommentCheckMark", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public final void apply(MapView2 view) {
            view.showOrHideCommentCheckMark(enabled);
        }
    }

    /**
     * No payload; add-to-end-single, independent of ShowDistanceCommand.
     */
    public final class HideDistanceCommand extends ViewCommand<MapView2> {
        HideDistanceCommand() {
            super("hideDistance", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(MapView2 view) {
            view.hideDistance();
        }
    }

    /**
     * Add-to-end-single holder of the distance text.
     */
    public final class ShowDistanceCommand extends ViewCommand<MapView2> {
        public final String distance;

        ShowDistanceCommand(String distance) {
            super("showDistance", AddToEndSingleStrategy.class);
            this.distance = distance;
        }

        @Override
        public final void apply(MapView2 view) {
            view.showDistance(distance);
        }
    }

    /**
     * Add-to-end-single holder of the colour int, passed to the view unchanged.
     */
    public final class SetColorDestinationTextCommand extends ViewCommand<MapView2> {
        public final int color;

        SetColorDestinationTextCommand(int color) {
            super("setColorDestinationText", AddToEndSingleStrategy.class);
            this.color = color;
        }

        @Override
        public final void apply(MapView2 view) {
            view.setColorDestinationText(color);
        }
    }

    /**
     * Add-to-end-single holder of the destination index.
     */
    public final class SetDestinationAddressCommand extends ViewCommand<MapView2> {
        public final int index;

        SetDestinationAddressCommand(int index) {
            super("setDestinationAddress", AddToEndSingleStrategy.class);
            this.index = index;
        }

        @Override
        public final void apply(MapView2 view) {
            view.setDestinationAddress(index);
        }
    }

    /**
     * Add-to-end-single holder of the city destination address.
     */
    public final class SetCityDestinationAddressCommand extends ViewCommand<MapView2> {
        public final String address;

        SetCityDestinationAddressCommand(String address) {
            super("setCityDestinationAddress", AddToEndSingleStrategy.class);
            this.address = address;
        }

        @Override
        public final void apply(MapView2 view) {
            view.setCityDestinationAddress(address);
        }
    }

    /**
     * No payload; add-to-end-single.
     */
    public final class HideCityAddressCommand extends ViewCommand<MapView2> {
        HideCityAddressCommand() {
            super("hideCityAddress", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(MapView2 view) {
            view.hideCityAddress();
        }
    }

    /**
     * No payload; add-to-end-single.
     */
    public final class HideCityDestinationAddressCommand extends ViewCommand<MapView2> {
        HideCityDestinationAddressCommand() {
            super("hideCityDestinationAddress", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(MapView2 view) {
            view.hideCityDestinationAddress();
        }
    }

    /**
     * No payload; add-to-end-single.
     */
    public final class HideAddAddressIconCommand extends ViewCommand<MapView2> {
        HideAddAddressIconCommand() {
            super("hideAddAddressIcon", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(MapView2 view) {
            view.hideAddAddressIcon();
        }
    }

    /**
     * No payload; add-to-end-single.
     */
    public final class ShowAddAddressIconCommand extends ViewCommand<MapView2> {
        ShowAddAddressIconCommand() {
            super("showAddAddressIcon", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(MapView2 view) {
            view.showAddAddressIcon();
        }
    }

    /**
     * Stores address then index, matching the constructor; apply passes (index, address) to the
     * view.
     */
    public final class ShowDestinationAddressesCommand extends ViewCommand<MapView2> {
        public final String address;
        public final int index;

        /**
         * Parameter order is (address, index), the reverse of the interface method.
         */
        ShowDestinationAddressesCommand(String address, int index) {
            super("showDestinationAddresses", SkipStrategy.class);
            this.address = address;
            this.index = index;
        }

        @Override
        public final void apply(MapView2 view) {
            view.showDestinationAddresses(index, address);
        }
    }

    /**
     * Holds the departure address and its flag; skip strategy.
     */
    public final class ShowDepartureAddressCommand extends ViewCommand<MapView2> {
        public final ClientAddress departure;
        public final boolean isEnabled;

        ShowDepartureAddressCommand(ClientAddress departure, boolean isEnabled) {
            super("showDepartureAddress", SkipStrategy.class);
            this.departure = departure;
            this.isEnabled = isEnabled;
        }

        @Override
        public final void apply(MapView2 view) {
            view.showDepartureAddress(departure, isEnabled);
        }
    }

    /**
     * Holds both route lists by reference; skip strategy.
     */
    public final class BuildRouteCommand extends ViewCommand<MapView2> {
        public final List<GeoPoint> routePoints;
        public final List<GeoPoint> otherPoints;

        BuildRouteCommand(List routePoints, List otherPoints) {
            super("buildRoute", SkipStrategy.class);
            this.routePoints = routePoints;
            this.otherPoints = otherPoints;
        }

        @Override
        public final void apply(MapView2 view) {
            view.buildRoute(routePoints, otherPoints);
        }
    }

    /**
     * Same steps as the methods above, but iterates views with an enhanced for loop instead of an
     * explicit iterator, so no cast is needed. Skip strategy: the dialog appears only if a view is
     * attached.
     */
    @Override
    public void showRestrictionDialog() {
        ShowRestrictionDialogCommand command = new ShowRestrictionDialogCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MapView2 view : views) {
            view.showRestrictionDialog();
        }
        viewCommands.afterApply(command);
    }

    /**
     * No payload; skip strategy.
     */
    public final class ShowRestrictionDialogCommand extends ViewCommand<MapView2> {
        ShowRestrictionDialogCommand() {
            super("showRestrictionDialog", SkipStrategy.class);
        }

        @Override
        public final void apply(MapView2 view) {
            view.showRestrictionDialog();
        }
    }

    /**
     * Same structure as showRestrictionDialog. A detached call is neither queued nor shown.
     */
    @Override
    public void showOrderLimitDialog() {
        ShowOrderLimitDialogCommand command = new ShowOrderLimitDialogCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MapView2 view : views) {
            view.showOrderLimitDialog();
        }
        viewCommands.afterApply(command);
    }

    /**
     * No payload; skip strategy.
     */
    public final class ShowOrderLimitDialogCommand extends ViewCommand<MapView2> {
        ShowOrderLimitDialogCommand() {
            super("showOrderLimitDialog", SkipStrategy.class);
        }

        @Override
        public final void apply(MapView2 view) {
            view.showOrderLimitDialog();
        }
    }
}
