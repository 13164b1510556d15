/*
 * Records every call made on the order-creation map screen's view interface and forwards it, so
 * that views which attach later can be brought up to date. Each interface method wraps its
 * arguments in a matching ViewCommand and lets the command's strategy, through
 * viewCommands.beforeApply, either queue it or ignore it. It then sends the same call straight to
 * every attached view and finishes with afterApply. A command's own apply method runs only when
 * Moxy replays the queue into a newly attached view, and it calls the same view method that built
 * it. The strategy class given to each command's constructor decides whether a call is forgotten,
 * kept as the latest state, or kept until it has run once.
 */
package app.order.map;

import android.location.Location;

import androidx.annotation.NonNull;

import java.util.List;

import app.geo.mapping.PaymentPreference;
import app.map.PinState;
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

/**
 * The presenter can call these methods at any time, with or without a view attached; the queue
 * inside viewCommands holds whatever a detached or recreated view needs. Pair commands with
 * methods by reading which method constructs which command, not by the command's class name. For
 * example, showLoading builds ShowBonusesCommand, and that command's apply calls showLoading
 * again. Three strategies appear. SkipStrategy never queues a command. AddToEndSingleStrategy
 * keeps only the newest command of a class, at the end of the queue. OneExecutionStateStrategy
 * keeps a command until it has been applied once.
 */
public final class MapViewState extends MvpViewState<OneScreenOrderCreationView> implements OneScreenOrderCreationView {



    /**
     * Built by showLoading and replays showLoading. Under SkipStrategy it never enters the queue,
     * so a view that attaches after the call does not show loading, and a call made with no view
     * attached has no effect at all.
     */
    public final class ShowBonusesCommand extends ViewCommand<OneScreenOrderCreationView> {

        ShowBonusesCommand() {
            // The first argument is the command's tag, its name in the queue. The second is the
            // strategy class that Moxy asks whether to queue, replace or drop the command.
            super("showBonuses", SkipStrategy.class);
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * Built by hideKeyboard and replays it. AddToEndSingleStrategy keeps one instance of this
     * class in the queue. Every view that attaches later therefore hides the keyboard during
     * restore, at the position of the most recent call.
     */
    public final class HideCityAddressCommand extends ViewCommand<OneScreenOrderCreationView> {

        HideCityAddressCommand() {
            super("hideCityAddress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.hideKeyboard();
        }
    }

    /**
     * Built by addCarMarker and replays addCarMarker with the stored marker. Under
     * OneExecutionStateStrategy the command stays queued until it has been applied once. A call
     * made while no view is attached is delivered to the next view that attaches, and then it
     * leaves the queue.
     */
    public final class RemoveCarMarkerCommand extends ViewCommand<OneScreenOrderCreationView> {
        /**
         * The marker reference is stored exactly as passed. A replay therefore hands over the same
         * object, including any change made to it after the original call.
         */
        public final Marker car;

        RemoveCarMarkerCommand(Marker car) {
            super("removeCarMarker", OneExecutionStateStrategy.class);
            this.car = car;
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.addCarMarker(car);
        }
    }

    /**
     * Built by addCustomMarker and replays it with the stored model. Under SkipStrategy, only
     * views attached at call time receive the marker; views that attach later do not.
     */
    public final class AddFlagMarkerCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final CustomMarkerModel marker;

        AddFlagMarkerCommand(CustomMarkerModel marker) {
            super("addFlagMarker", SkipStrategy.class);
            this.marker = marker;
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.addCustomMarker(marker);
        }
    }

    /**
     * Built by clearRoute and replays it. OneExecutionStateStrategy holds the command until one
     * view has applied it, so a clear requested while detached still reaches the next attached
     * view, exactly once.
     */
    public final class ClearMapCommand extends ViewCommand<OneScreenOrderCreationView> {

        ClearMapCommand() {
            super("clearMap", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.clearRoute();
        }
    }

    /**
     * Built by showError and replays it. It is skipped for views that attach later, so the error
     * reaches only views that were attached when it was raised.
     */
    public final class ShowInvalidTokenCommand extends ViewCommand<OneScreenOrderCreationView> {

        ShowInvalidTokenCommand() {
            super("showInvalidToken", SkipStrategy.class);
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.showError();
        }
    }

    /**
     * Built by showPickupPointBubble and replays it with the stored bubble. It is skipped rather
     * than queued, so the bubble is shown only on views present at call time.
     */
    public final class HidePickupPointBubbleMarkerWithAnimCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final PickupPointBubble pickupBubble;

        HidePickupPointBubbleMarkerWithAnimCommand(PickupPointBubble pickupBubble) {
            super("hidePickupPointBubbleMarkerWithAnim", SkipStrategy.class);
            this.pickupBubble = pickupBubble;
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.showPickupPointBubble(pickupBubble);
        }
    }

    /**
     * Built by hideLoading and replays it. showLoading is also skipped, so a view that attaches
     * later receives neither call and keeps its own default loading state.
     */
    public final class RemoveRouteCommand extends ViewCommand<OneScreenOrderCreationView> {

        RemoveRouteCommand() {
            super("removeRoute", SkipStrategy.class);
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Built by showOptions and replays showOptions(index, tariffs). The constructor takes the list
     * first and the position second, the reverse of the view method's order; the apply call
     * restores the view's order.
     */
    public final class ShowTariffsCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final List<Tariff> tariffs;
        public final int index;

        ShowTariffsCommand(List<Tariff> tariffs, int index) {
            super("showTariffs", SkipStrategy.class);
            this.tariffs = tariffs;
            this.index = index;
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.showOptions(index, tariffs);
        }
    }

    /**
     * Built by hideSheet and replays it. Under SkipStrategy the call is lost for any view not
     * attached when it is made.
     */
    public final class RequestGeocodingPermissionCommand extends ViewCommand<OneScreenOrderCreationView> {

        RequestGeocodingPermissionCommand() {
            super("requestGeocodingPermission", SkipStrategy.class);
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.hideSheet();
        }
    }

    /**
     * Built by showDriver. The second argument of showDriver is stored in animate and passed back
     * unchanged on replay. Because the command is skipped, only views attached at call time draw
     * the driver.
     */
    public final class AddDriverMarkerCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final Driver driver;
        public final boolean animate;

        AddDriverMarkerCommand(Driver driver, boolean animate) {
            super("addDriverMarker", SkipStrategy.class);
            this.driver = driver;
            this.animate = animate;
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.showDriver(driver, animate);
        }
    }

    /**
     * Built by setCallback and replays it with the stored payment item. Only the newest instance
     * of this class stays queued, so a view that attaches later receives the latest item passed.
     */
    public final class ShowPayPreferCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final PaymentPreference.PaymentItem preference;

        ShowPayPreferCommand(PaymentPreference.PaymentItem preference) {
            super("showPayPrefer", AddToEndSingleStrategy.class);
            this.preference = preference;
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.setCallback(preference);
        }
    }

    /**
     * Built by showPriceChanges and replays it with both point lists. The lists are stored by
     * reference and the command is skipped, so nothing here outlives the call for views that
     * attach later.
     */
    public final class BuildRouteCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final List<GeoPoint> fromPoints;
        public final List<GeoPoint> toPoints;

        BuildRouteCommand(List<GeoPoint> fromPoints, List<GeoPoint> toPoints) {
            super("buildRoute", SkipStrategy.class);
            this.fromPoints = fromPoints;
            this.toPoints = toPoints;
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.showPriceChanges(fromPoints, toPoints);
        }
    }

    /**
     * Built by removeDriverMarker and replays it with the stored marker. It is queued until
     * applied once, so a removal requested while detached is carried out on the next attached
     * view.
     */
    public final class ShowCarMarkerCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final Marker car;

        ShowCarMarkerCommand(Marker car) {
            super("showCarMarker", OneExecutionStateStrategy.class);
            this.car = car;
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.removeDriverMarker(car);
        }
    }

    /**
     * Built by removeCustomMarker and replays it. Under SkipStrategy, views that attach later
     * never see this removal.
     */
    public final class AddCustomMarkerCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final CustomMarkerModel marker;

        AddCustomMarkerCommand(CustomMarkerModel marker) {
            super("addCustomMarker", SkipStrategy.class);
            this.marker = marker;
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.removeCustomMarker(marker);
        }
    }

    /**
     * Built by hidePickupMarker and replays it. The command is skipped, so only views attached at
     * call time hide the marker.
     */
    public final class SetYandexTileSourceCommand extends ViewCommand<OneScreenOrderCreationView> {

        SetYandexTileSourceCommand() {
            super("setYandexTileSource", SkipStrategy.class);
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.hidePickupMarker();
        }
    }

    /**
     * Built by highlightMarker and replays it with the stored pickup point. It is skipped, so no
     * queued state carries the highlight to views that attach later.
     */
    public final class ShowPickupPointMarkerCommand extends ViewCommand<OneScreenOrderCreationView> {

        public final PickupPointMarker pickupPoint;

        ShowPickupPointMarkerCommand(PickupPointMarker pickupPoint) {
            super("showPickupPointMarker", SkipStrategy.class);
            this.pickupPoint = pickupPoint;
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.highlightMarker(pickupPoint);
        }
    }

    /**
     * Built by clearMapMarkers and replays it. It is skipped, so markers are cleared only on views
     * attached at the moment of the call.
     */
    public final class SetDefaultTileSourceCommand extends ViewCommand<OneScreenOrderCreationView> {

        SetDefaultTileSourceCommand() {
            super("setDefaultTileSource", SkipStrategy.class);
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.clearMapMarkers();
        }
    }

    /**
     * Built by drawGpsRoute and replays it with the stored polyline and padding. It is skipped, so
     * a view that attaches later does not redraw the route from this command.
     */
    public final class ShowRoutePolylineCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final List<GeoPoint> polyline;
        public final float padding;

        ShowRoutePolylineCommand(List<GeoPoint> polyline, float padding) {
            super("showRoutePolyline", SkipStrategy.class);

            this.polyline = polyline;
            this.padding = padding;
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.drawGpsRoute(polyline, padding);
        }
    }

    /**
     * Built by expandSheet and replays it. Under SkipStrategy the expansion reaches only views
     * already attached.
     */
    public final class ShowNotEnoughMoneyCommand extends ViewCommand<OneScreenOrderCreationView> {

        ShowNotEnoughMoneyCommand() {
            super("showNotEnoughMoney", SkipStrategy.class);
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.expandSheet();
        }
    }

    /**
     * Built by addDriverMarker and replays it with the stored marker. It waits in the queue until
     * one view has applied it, then it is removed.
     */
    public final class AddCarMarkerCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final Marker car;

        AddCarMarkerCommand(Marker car) {
            super("addCarMarker", OneExecutionStateStrategy.class);
            this.car = car;
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.addDriverMarker(car);
        }
    }

    /**
     * Built by setMapEnabled and replays it with the stored flag. It is held until applied once. A
     * call made while detached, such as setMapEnabled(false), therefore reaches the next view that
     * attaches.
     */
    public final class SetOrderDelayMenuStatusCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final boolean enabled;

        SetOrderDelayMenuStatusCommand(boolean enabled) {
            super("setOrderDelayMenuStatus", OneExecutionStateStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.setMapEnabled(enabled);
        }
    }

    /**
     * Built by updateMarkerPosition and replays updateMarkerPosition(index, address). It is
     * skipped, so only views attached at call time move the marker.
     */
    public final class AddMarkersCircleAddressCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final int index;
        public final GeoPoint address;

        AddMarkersCircleAddressCommand(int index, GeoPoint address) {
            super("addMarkersCircleAddress", SkipStrategy.class);
            this.index = index;
            this.address = address;
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.updateMarkerPosition(index, address);
        }
    }

    /**
     * Built by hideMarker and replays it with the stored pickup point. It is skipped for views
     * that attach later.
     */
    public final class RemovePickupPointMarkerCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final PickupPointMarker pickupPoint;

        RemovePickupPointMarkerCommand(PickupPointMarker pickupPoint) {
            super("removePickupPointMarker", SkipStrategy.class);
            this.pickupPoint = pickupPoint;
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.hideMarker(pickupPoint);
        }
    }

    /**
     * Built by drawGpsPath and replays it with the stored points and padding. Under SkipStrategy
     * it is not queued.
     */
    public final class SetAutoZoomCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final List<GeoPoint> points;
        public final float padding;

        SetAutoZoomCommand(List<GeoPoint> points, float padding) {
            super("setAutoZoom", SkipStrategy.class);
            this.points = points;
            this.padding = padding;
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.drawGpsPath(points, padding);
        }
    }

    /**
     * Built by showWarning and replays it with the stored text. It is skipped, so a warning raised
     * while no view is attached is never shown.
     */
    public final class ShowOrderTimeDelayCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final String delay;

        ShowOrderTimeDelayCommand(String delay) {
            super("showOrderTimeDelay", SkipStrategy.class);
            this.delay = delay;
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.showWarning(delay);
        }
    }

    /**
     * Built by centerOnUser and replays it. AddToEndSingleStrategy keeps one copy of this class,
     * so every view that attaches later centers on the user during restore.
     */
    public final class CameraZoomPlusCommand extends ViewCommand<OneScreenOrderCreationView> {

        CameraZoomPlusCommand() {
            super("cameraZoomPlus", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.centerOnUser();
        }
    }
    /**
     * Built by zoomToFitRoute and replays it. It is a separate class from the centerOnUser
     * command, so both can sit in the queue at once. A restore replays them in the order of their
     * latest calls, which means the one called last decides the final camera.
     */
    public final class CameraZoomMinusCommand extends ViewCommand<OneScreenOrderCreationView> {

        CameraZoomMinusCommand() {
            super("cameraZoomMinus", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.zoomToFitRoute();
        }
    }

    /**
     * Built by updatePickupBubble and replays it with the stored bubble. It is skipped, so only
     * views present at call time are updated.
     */
    public final class ShowPickupPointBubbleMarkerCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final PickupPointBubble pickupBubble;

        ShowPickupPointBubbleMarkerCommand(PickupPointBubble pickupBubble) {
            super("showPickupPointBubbleMarker", SkipStrategy.class);
            this.pickupBubble = pickupBubble;
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.updatePickupBubble(pickupBubble);
        }
    }

    /**
     * Built by setClickableOverlayVisible and replays it with the stored flag. Only the newest
     * instance is kept. For example, calling true then false leaves one queued command holding
     * false, and a view that attaches later receives setClickableOverlayVisible(false).
     */
    public final class IsEnabledClickableCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final boolean clickable;

        IsEnabledClickableCommand(boolean clickable) {
            super("isEnabledClickable", AddToEndSingleStrategy.class);
            this.clickable = clickable;
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.setClickableOverlayVisible(clickable);
        }
    }

    /**
     * Built by setSearchEnabled and replays it. The constructor argument is stored as visible and
     * passed back as the enabled flag. Only the newest value stays queued.
     */
    public final class ToggleToolbarCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final boolean visible;

        ToggleToolbarCommand(boolean visible) {
            super("toggleToolbar", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.setSearchEnabled(visible);
        }
    }

    /**
     * Built by collapseSheet and replays it. It is skipped, so the collapse is not restored on
     * views that attach later.
     */
    public final class HidePinCommand extends ViewCommand<OneScreenOrderCreationView> {

        HidePinCommand() {
            super("hidePin", SkipStrategy.class);
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.collapseSheet();
        }
    }

    /**
     * Built by showOrderInfo and replays it with the stored address and drawMarker flag. Under
     * SkipStrategy it is not queued.
     */
    public final class ShowDepartureAddressCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final ClientAddress departure;
        public final boolean drawMarker;

        ShowDepartureAddressCommand(ClientAddress departure, boolean drawMarker) {
            super("showDepartureAddress", SkipStrategy.class);
            this.departure = departure;
            this.drawMarker = drawMarker;
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.showOrderInfo(departure, drawMarker);
        }
    }

    /**
     * Built by showDestinationMarker and replays it with the stored pickup point. It is skipped
     * for views that attach later.
     */
    public final class HidePickupPointMarkerCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final PickupPointMarker pickupPoint;

        HidePickupPointMarkerCommand(PickupPointMarker pickupPoint) {
            super("hidePickupPointMarker", SkipStrategy.class);
            this.pickupPoint = pickupPoint;
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.showDestinationMarker(pickupPoint);
        }
    }

    /**
     * Built by setDestination and replays it with the stored string. Only the newest instance is
     * queued, so the last destination text set is the one restored.
     */
    public final class LoadMessageCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final String message;

        LoadMessageCommand(String message) {
            super("loadMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.setDestination(message);
        }
    }

    /**
     * Built by showPickupBubble and replays it with the stored bubble. It is skipped, so only
     * views attached at call time receive it.
     */
    public final class AddPickupPointBubbleMarkerCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final PickupPointBubble pickupBubble;

        AddPickupPointBubbleMarkerCommand(PickupPointBubble pickupBubble) {
            super("addPickupPointBubbleMarker", SkipStrategy.class);
            this.pickupBubble = pickupBubble;
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.showPickupBubble(pickupBubble);
        }
    }

    /**
     * Built by showMessage. The constructor takes the address first and the index second, the
     * reverse of showMessage; apply calls showMessage(index, address). It is skipped rather than
     * queued.
     */
    public final class ShowDestinationAddressesCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final String address;
        public final int index;

        ShowDestinationAddressesCommand(String address, int index) {
            super("showDestinationAddresses", SkipStrategy.class);
            this.address = address;
            this.index = index;
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.showMessage(index, address);
        }
    }

    /**
     * Built by setMapProvider and replays it with the stored key. It stays queued until applied
     * once, so a provider chosen while detached is applied by the next view that attaches.
     */
    public final class ReplaceMapCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final String mapSource;

        ReplaceMapCommand(String mapSource) {
            super("replaceMap", OneExecutionStateStrategy.class);
            this.mapSource = mapSource;
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.setMapProvider(mapSource);
        }
    }

    /**
     * Built by updateLocation and replays it with the stored Location. It is held until one view
     * applies it, then it is dropped.
     */
    public final class MoveMapToPointInSearchOnMapScreenCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final Location location;

        MoveMapToPointInSearchOnMapScreenCommand(Location location) {
            super("moveMapToPointInSearchOnMapScreen", OneExecutionStateStrategy.class);
            this.location = location;
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.updateLocation(location);
        }
    }

    /**
     * Built by setZoomLevel. The value that setZoomLevel receives is stored in the field named
     * padding and passed back unchanged. The command runs once, on a current view or on the next
     * view to attach.
     */
    public final class SetCopyrightOverlayPaddingBottomCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final float padding;

        SetCopyrightOverlayPaddingBottomCommand(float padding) {
            super("setCopyrightOverlayPaddingBottom", OneExecutionStateStrategy.class);
            this.padding = padding;
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.setZoomLevel(padding);
        }
    }

    /**
     * Built by showRetry and replays it. Under SkipStrategy a retry prompt raised while detached
     * is lost.
     */
    public final class RequestGpsPermissionCommand extends ViewCommand<OneScreenOrderCreationView> {

        RequestGpsPermissionCommand() {
            super("requestGpsPermission", SkipStrategy.class);
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.showRetry();
        }
    }

    /**
     * Built by setCurrentLocation and replays it with the stored Location. It is queued until
     * applied once.
     */
    public final class ShowCurrentLocationMarkerCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final Location location;

        ShowCurrentLocationMarkerCommand(Location location) {
            super("showCurrentLocationMarker", OneExecutionStateStrategy.class);
            this.location = location;
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.setCurrentLocation(location);
        }
    }

    /**
     * Built by removeMarker and replays it with the stored pickup point. It is skipped, so views
     * that attach later do not see the removal.
     */
    public final class AddPickupPointMarkerCommand extends ViewCommand<OneScreenOrderCreationView> {

        public final PickupPointMarker pickupPoint;

        AddPickupPointMarkerCommand(PickupPointMarker pickupPoint) {
            super("addPickupPointMarker", SkipStrategy.class);
            this.pickupPoint = pickupPoint;
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.removeMarker(pickupPoint);
        }
    }

    /**
     * Built by showStep and replays it with the stored integer. It is skipped, so each step value
     * reaches only views attached when it is sent.
     */
    public final class ShowToastMessageCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final int step;

        ShowToastMessageCommand(int step) {
            super("showToastMessage", SkipStrategy.class);
            this.step = step;
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.showStep(step);
        }
    }

    /**
     * Built by showWaiting and replays it. It is not queued.
     */
    public final class DisableButtonsCommand extends ViewCommand<OneScreenOrderCreationView> {

        DisableButtonsCommand() {
            super("disableButtons", SkipStrategy.class);
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.showWaiting();
        }
    }

    /**
     * Built by resetZoom and replays it. OneExecutionStateStrategy holds it until one view has
     * applied it.
     */
    public final class RestoreCopyrightCommand extends ViewCommand<OneScreenOrderCreationView> {

        RestoreCopyrightCommand() {
            super("restoreCopyright", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.resetZoom();
        }
    }

    /**
     * Built by showProgress and replays it. Under SkipStrategy it is not queued.
     */
    public final class ShowToBookCommand extends ViewCommand<OneScreenOrderCreationView> {

        ShowToBookCommand() {
            super("showToBook", SkipStrategy.class);
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.showProgress();
        }
    }

    /**
     * Built by showFreeTime and replays it. It is skipped for views that attach later.
     */
    public final class OpenDrawerCommand extends ViewCommand<OneScreenOrderCreationView> {

        OpenDrawerCommand() {
            super("openDrawer", SkipStrategy.class);
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.showFreeTime();
        }
    }

    /**
     * Built by showOptionsMenu and replays it. It is not queued.
     */
    public final class EnableMyLocationButtonCommand extends ViewCommand<OneScreenOrderCreationView> {

        EnableMyLocationButtonCommand() {
            super("enableMyLocationButton", SkipStrategy.class);
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.showOptionsMenu();
        }
    }

    /**
     * Built by showAddress and replays it with the stored text. Only the newest instance is
     * queued, so a view that attaches later shows the last text passed.
     */
    public final class SetCostAndShortDescriptionCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final String text;

        SetCostAndShortDescriptionCommand(String text) {
            super("setCostAndShortDescription", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.showAddress(text);
        }
    }

    /**
     * Built by showConfirm and replays it. It is skipped, so only views attached at call time
     * receive it.
     */
    public final class ShowPinCommand extends ViewCommand<OneScreenOrderCreationView> {

        ShowPinCommand() {
            super("showPin", SkipStrategy.class);
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.showConfirm();
        }
    }

    /**
     * Built by hideClickableOverlay and replays it. It is skipped, while
     * setClickableOverlayVisible is queued. A view that attaches later therefore gets the last
     * queued setClickableOverlayVisible value, even if hideClickableOverlay was called after it.
     */
    public final class ShowContentCommand extends ViewCommand<OneScreenOrderCreationView> {

        ShowContentCommand() {
            super("showContent", SkipStrategy.class);
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.hideClickableOverlay();
        }
    }

    /**
     * Built by hidePickupPointBubble and replays it with the stored bubble. It is not queued.
     */
    public final class RemovePickupPointBubbleMarkerCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final PickupPointBubble pickupBubble;

        RemovePickupPointBubbleMarkerCommand(PickupPointBubble pickupBubble) {
            super("removePickupPointBubbleMarker", SkipStrategy.class);
            this.pickupBubble = pickupBubble;
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.hidePickupPointBubble(pickupBubble);
        }
    }

    /**
     * Built by showRouteBetween. It stores the two Locations and the double in call order and
     * passes them back in that order. It is skipped rather than queued.
     */
    public final class RestoreMapLocationAndZoomLevelCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final Location location;
        public final Location targetLocation;
        public final double zoomLevel;

        RestoreMapLocationAndZoomLevelCommand(Location location, Location targetLocation, double zoomLevel) {
            super("restoreMapLocationAndZoomLevel", SkipStrategy.class);
            this.location = location;
            this.targetLocation = targetLocation;
            this.zoomLevel = zoomLevel;
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.showRouteBetween(location, targetLocation, zoomLevel);
        }
    }

    /**
     * Built by showDialog and replays it. Under SkipStrategy a dialog requested while detached is
     * never shown.
     */
    public final class HideOrderTimeDelayCommand extends ViewCommand<OneScreenOrderCreationView> {

        HideOrderTimeDelayCommand() {
            super("hideOrderTimeDelay", SkipStrategy.class);
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.showDialog();
        }
    }

    /**
     * Built by setButtonEnabled and replays it with the stored flag, kept in the field named
     * visible. Only the newest value is queued.
     */
    public final class ShowOrHideCommentCheckMarkCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final boolean visible;

        ShowOrHideCommentCheckMarkCommand(boolean visible) {
            super("showOrHideCommentCheckMark", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.setButtonEnabled(visible);
        }
    }

    /**
     * Built by updateDriverMarker and replays it with the stored marker. It is held until applied
     * once, so an update made while detached reaches the next view.
     */
    public final class HideCarMarkerCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final Marker car;

        HideCarMarkerCommand(Marker car) {
            super("hideCarMarker", OneExecutionStateStrategy.class);
            this.car = car;
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.updateDriverMarker(car);
        }
    }

    /**
     * Built by centerCamera and replays it. One copy stays queued, so every view that attaches
     * later centers its camera during restore.
     */
    public final class HideCurrentLocationMarkerCommand extends ViewCommand<OneScreenOrderCreationView> {

        HideCurrentLocationMarkerCommand() {
            super("hideCurrentLocationMarker", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.centerCamera();
        }
    }

    /**
     * Built by showRoute and replays showRoute(x, y) with the stored integers. Only the newest
     * pair is queued. For example, showRoute(10, 20) followed by showRoute(30, 40) restores only
     * (30, 40).
     */
    public final class UpdatePinPositionCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final int x;
        public final int y;

        UpdatePinPositionCommand(int x, int y) {
            super("updatePinPosition", AddToEndSingleStrategy.class);
            this.x = x;
            this.y = y;
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.showRoute(x, y);
        }
    }

    /**
     * Built by showPickupMarker and replays it with the stored pickup point. It is skipped for
     * views that attach later.
     */
    public final class SmoothMoveToPickupPointCommand extends ViewCommand<OneScreenOrderCreationView> {

        public final PickupPointMarker pickupPoint;

        SmoothMoveToPickupPointCommand(PickupPointMarker pickupPoint) {
            super("smoothMoveToPickupPoint", SkipStrategy.class);
            this.pickupPoint = pickupPoint;
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.showPickupMarker(pickupPoint);
        }
    }

    /**
     * Built by followLocation and replays it with the stored Location. It stays queued until one
     * view applies it.
     */
    public final class MoveMapToPointCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final Location location;

        MoveMapToPointCommand(Location location) {
            super("moveMapToPoint", OneExecutionStateStrategy.class);
            this.location = location;
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.followLocation(location);
        }
    }

    /**
     * Built by clearRoute2 and replays it. Unlike the command built by clearRoute, this one is
     * kept in the queue and runs again on every view that attaches later.
     */
    public final class HideCityDestinationAddressCommand extends ViewCommand<OneScreenOrderCreationView> {

        HideCityDestinationAddressCommand() {
            super("hideCityDestinationAddress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.clearRoute2();
        }
    }

    /**
     * Built by setBearing. The float is stored in the field named padding and passed back to
     * setBearing. It is skipped rather than queued.
     */
    public final class SetYCentrePaddingByDpCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final float padding;

        SetYCentrePaddingByDpCommand(float padding) {
            super("setYCentrePaddingByDp", SkipStrategy.class);
            this.padding = padding;
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.setBearing(padding);
        }
    }

    /**
     * Built by showTitle and replays it with the stored string. Only the newest title is queued
     * for views that attach later.
     */
    public final class SetCityDestinationAddressCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final String address;

        SetCityDestinationAddressCommand(String address) {
            super("setCityDestinationAddress", AddToEndSingleStrategy.class);
            this.address = address;
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.showTitle(address);
        }
    }

    /**
     * Built by showPrice and replays it with the stored string, kept in the field named count.
     * Only the newest value is queued.
     */
    public final class ShowOptionsCountCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final String count;

        ShowOptionsCountCommand(String count) {
            super("showOptionsCount", AddToEndSingleStrategy.class);
            this.count = count;
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.showPrice(count);
        }
    }

    /**
     * Built by setTitleRes. The integer is stored in the field named address and passed back as
     * the resource id. Only the newest value is queued.
     */
    public final class SetDestinationAddressCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final int address;

        SetDestinationAddressCommand(int address) {
            super("setDestinationAddress", AddToEndSingleStrategy.class);
            this.address = address;
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.setTitleRes(address);
        }
    }

    /**
     * Built by showCalculating and replays it. The command built by hideLoader is a different
     * class, so both stay queued and replay in the order of their latest calls. For example,
     * showCalculating, hideLoader, showCalculating leaves a queue ending in this command, so a
     * view that attaches later ends up calculating.
     */
    public final class ShowAddAddressIconCommand extends ViewCommand<OneScreenOrderCreationView> {

        ShowAddAddressIconCommand() {
            super("showAddAddressIcon", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.showCalculating();
        }
    }

    /**
     * Built by hideLoader and replays it. Its queue position relative to the command built by
     * showCalculating decides which of the two a restored view applies last.
     */
    public final class HideAddAddressIconCommand extends ViewCommand<OneScreenOrderCreationView> {

        HideAddAddressIconCommand() {
            super("hideAddAddressIcon", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.hideLoader();
        }
    }

    /**
     * Built by close and replays it. It is kept in the queue, so once close has been called, every
     * view that attaches later also receives close during restore.
     */
    public final class HideDistanceCommand extends ViewCommand<OneScreenOrderCreationView> {

        HideDistanceCommand() {
            super("hideDistance", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.close();
        }
    }

    /**
     * Built by setHint and replays it with the stored text. Only the newest hint is queued.
     */
    public final class ShowDistanceCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final String text;

        ShowDistanceCommand(String text) {
            super("showDistance", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.setHint(text);
        }
    }

    /**
     * Built by showOrderCreated and replays it. It is kept in the queue, so every view that
     * attaches later also receives showOrderCreated.
     */
    public final class UpdateEstimateTokenCommand extends ViewCommand<OneScreenOrderCreationView> {

        UpdateEstimateTokenCommand() {
            super("updateEstimateToken", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.showOrderCreated();
        }
    }

    /**
     * Built by setVisible and replays it with the stored flag. Only the newest value is queued.
     */
    public final class InitToolbarCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final boolean visible;

        InitToolbarCommand(boolean visible) {
            super("initToolbar", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.setVisible(visible);
        }
    }

    /**
     * Built by setTextColor2 and replays it with the stored integer. Only the newest value is
     * queued.
     */
    public final class SetColorDestinationTextCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final int color;

        SetColorDestinationTextCommand(int color) {
            super("setColorDestinationText", AddToEndSingleStrategy.class);
            this.color = color;
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.setTextColor2(color);
        }
    }

    /**
     * Built by dismissSheet and replays it. Under SkipStrategy it is not queued.
     */
    public final class ActivateButtonsCommand extends ViewCommand<OneScreenOrderCreationView> {

        ActivateButtonsCommand() {
            super("activateButtons", SkipStrategy.class);
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.dismissSheet();
        }
    }

    /**
     * Built by showNotFound and replays it. It is skipped, so only views attached at call time
     * receive it.
     */
    public final class ShowToOrderCommand extends ViewCommand<OneScreenOrderCreationView> {

        ShowToOrderCommand() {
            super("showToOrder", SkipStrategy.class);
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.showNotFound();
        }
    }

    /**
     * Built by showCancel and replays it. It is kept in the queue and runs again on each view that
     * attaches later.
     */
    public final class ShowDriversCommand extends ViewCommand<OneScreenOrderCreationView> {

        ShowDriversCommand() {
            super("showDrivers", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.showCancel();
        }
    }

    /**
     * Built by showOrderDetails and replays it with the stored PinState. It is skipped rather than
     * queued.
     */
    public final class UpdatePinCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final PinState pin;

        UpdatePinCommand(PinState pin) {
            super("updatePin", SkipStrategy.class);
            this.pin = pin;
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.showOrderDetails(pin);
        }
    }

    /**
     * Built by updateUserLocation and replays it with the stored Location. Only the newest
     * instance is queued, so a view that attaches later gets the last position sent.
     */
    public final class UpdatePositionOfCurrentLocationMarkerCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final Location location;

        UpdatePositionOfCurrentLocationMarkerCommand(Location location) {
            super("updatePositionOfCurrentLocationMarker", AddToEndSingleStrategy.class);
            this.location = location;
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.updateUserLocation(location);
        }
    }

    /**
     * Built by showBlankOverlay and replays it. It is not queued.
     */
    public final class ShowNoServiceZoneCommand extends ViewCommand<OneScreenOrderCreationView> {

        ShowNoServiceZoneCommand() {
            super("showNoServiceZone", SkipStrategy.class);
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.showBlankOverlay();
        }
    }

    /**
     * Built by showEmpty and replays it. It is skipped for views that attach later.
     */
    public final class DisableMyLocationButtonCommand extends ViewCommand<OneScreenOrderCreationView> {

        DisableMyLocationButtonCommand() {
            super("disableMyLocationButton", SkipStrategy.class);
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.showEmpty();
        }
    }

    /**
     * Built by hideMap and replays it. It is kept in the queue, so once hideMap has been called,
     * every view that attaches later also receives it.
     */
    public final class HideMessageCommand extends ViewCommand<OneScreenOrderCreationView> {

        HideMessageCommand() {
            super("hideMessage", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.hideMap();
        }
    }

    /**
     * Built by showVehicles and replays it with the stored list. Only the newest list is queued,
     * and it is held by reference, so later changes to that list by the caller show up on restore.
     */
    public final class UpdateDriverPositionCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final List<Driver> drivers;

        UpdateDriverPositionCommand(List<Driver> drivers) {
            super("updateDriverPosition", AddToEndSingleStrategy.class);
            this.drivers = drivers;
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.showVehicles(drivers);
        }
    }

    /**
     * Built by showTariffs. The constructor takes the list before the position; apply calls
     * showTariffs(index, tariffs) in the view's order. It is skipped rather than queued.
     */
    public final class ShowTariffDescriptionDialogCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final List<Tariff> tariffs;
        public final int index;

        ShowTariffDescriptionDialogCommand(List<Tariff> tariffs, int index) {
            super("showTariffDescriptionDialog", SkipStrategy.class);
            this.tariffs = tariffs;
            this.index = index;
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.showTariffs(index, tariffs);
        }
    }

    /**
     * Built by showBonuses and replays it. Under SkipStrategy it is not queued.
     */
    public final class ShowAlertInDebtDialogCommand extends ViewCommand<OneScreenOrderCreationView> {

        ShowAlertInDebtDialogCommand() {
            super("showAlertInDebtDialog", SkipStrategy.class);
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.showBonuses();
        }
    }

    /**
     * Built by updateGpsMarker and replays it with the stored color, progress and position, in the
     * same order. It is skipped, so only views attached at call time receive it.
     */
    public final class AddPolylinePositionCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final int polylineColor;
        public final float progress;
        public final GeoPoint position;

        AddPolylinePositionCommand(int polylineColor, float progress, GeoPoint position) {
            super("addPolylinePosition", SkipStrategy.class);
            this.polylineColor = polylineColor;
            this.progress = progress;
            this.position = position;
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.updateGpsMarker(polylineColor, progress, position);
        }
    }


    /**
     * Every method below follows the same four steps, and they must stay in this order. Build the
     * command, let its strategy update the queue, deliver the call to attached views, then let the
     * strategy finish. This method's command is skipped, so the queue is left unchanged.
     */
    @Override
    public void showLoading() {
        // A new command is created on each call. It captures the arguments at this moment, which
        // is what a later replay will use.
        ShowBonusesCommand command = new ShowBonusesCommand();
        // This step has to run before the early return below. Queued strategies record the command
        // here even when no view is attached, which is how a view that attaches later still
        // receives it.
        viewCommands.beforeApply(command);

        // With no view attached there is nothing to deliver, and afterApply is not reached. For a
        // OneExecutionStateStrategy command, that keeps it queued until a view appears.
        if (hasNotView()) {
            return;
        }

        // Attached views get the call directly rather than through command.apply; apply runs only
        // during replay into a newly attached view.
        for (OneScreenOrderCreationView view : views) {
            view.showLoading();
        }

        // Runs only after delivery. This is where a OneExecutionStateStrategy command is taken out
        // of the queue after its single use.
        viewCommands.afterApply(command);
    }

    /**
     * The command is queued with the newest-of-its-class rule, so hideKeyboard also reaches every
     * view that attaches later.
     */
    @Override
    public void hideKeyboard() {
        HideCityAddressCommand command = new HideCityAddressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Forwards the marker once. With no view attached, the early return skips afterApply, so the
     * command stays queued for the next view.
     */
    @Override
    public void addCarMarker(Marker car) {
        RemoveCarMarkerCommand command = new RemoveCarMarkerCommand(car);
        viewCommands.beforeApply(command);

        // Returning here is what defers the marker to the next view that attaches instead of
        // dropping it.
        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.addCarMarker(car);
        }

        // With at least one view attached, this removes the command, so a view that attaches later
        // does not add the same marker again.
        viewCommands.afterApply(command);
    }

    /**
     * Forwards the custom marker to attached views only; it is not queued.
     */
    @Override
    public void addCustomMarker(CustomMarkerModel marker) {
        AddFlagMarkerCommand command = new AddFlagMarkerCommand(marker);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.addCustomMarker(marker);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The clear is kept until applied once, either now or on the next view to attach.
     */
    @Override
    public void clearRoute() {
        ClearMapCommand command = new ClearMapCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.clearRoute();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Delivers the error to attached views only; it is not queued.
     */
    @Override
    public void showError() {
        ShowInvalidTokenCommand command = new ShowInvalidTokenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showError();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Delivered only to views attached now.
     */
    @Override
    public void hidePickupMarker() {
        SetYandexTileSourceCommand command = new SetYandexTileSourceCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.hidePickupMarker();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Passes the bubble to attached views; it is not queued.
     */
    @Override
    public void showPickupPointBubble(PickupPointBubble bubble) {
        HidePickupPointBubbleMarkerWithAnimCommand command = new HidePickupPointBubbleMarkerWithAnimCommand(bubble);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showPickupPointBubble(bubble);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Delivered only to views attached now; it is not queued.
     */
    @Override
    public void hideLoading() {
        RemoveRouteCommand command = new RemoveRouteCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued with replacement, so the latest title survives view recreation.
     */
    @Override
    public void showTitle(String title) {
        SetCityDestinationAddressCommand command = new SetCityDestinationAddressCommand(title);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showTitle(title);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Delivers the position and list to attached views. The command is skipped.
     */
    @Override
    public void showTariffs(int position, List<Tariff> tariffs) {
        // The command's constructor takes the list first, so the arguments are swapped here and
        // swapped back in apply.
        ShowTariffDescriptionDialogCommand command = new ShowTariffDescriptionDialogCommand(tariffs, position);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showTariffs(position, tariffs);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Delivers the polyline and padding to attached views without queuing.
     */
    @Override
    public void drawGpsRoute(List<GeoPoint> polyline, float padding) {
        ShowRoutePolylineCommand command = new ShowRoutePolylineCommand(polyline, padding);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.drawGpsRoute(polyline, padding);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Forwards the float to setBearing on attached views. The command is skipped.
     */
    @Override
    public void setBearing(float px) {
        SetYCentrePaddingByDpCommand command = new SetYCentrePaddingByDpCommand(px);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.setBearing(px);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Delivered only to views attached now.
     */
    @Override
    public void showDestinationMarker(PickupPointMarker pickupPoint) {
        HidePickupPointMarkerCommand command = new HidePickupPointMarkerCommand(pickupPoint);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showDestinationMarker(pickupPoint);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Hides the bubble on attached views only.
     */
    @Override
    public void hidePickupPointBubble(PickupPointBubble bubble) {
        RemovePickupPointBubbleMarkerCommand command = new RemovePickupPointBubbleMarkerCommand(bubble);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.hidePickupPointBubble(bubble);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Delivered only to views attached now.
     */
    @Override
    public void clearMapMarkers() {
        SetDefaultTileSourceCommand command = new SetDefaultTileSourceCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.clearMapMarkers();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued with replacement, so centering is repeated on every view that attaches later.
     */
    @Override
    public void centerOnUser() {
        CameraZoomPlusCommand command = new CameraZoomPlusCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.centerOnUser();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Skipped; a view that attaches later restores the overlay from the queued
     * setClickableOverlayVisible command instead.
     */
    @Override
    public void hideClickableOverlay() {
        ShowContentCommand command = new ShowContentCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.hideClickableOverlay();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Delivered only to views attached now.
     */
    @Override
    public void showProgress() {
        ShowToBookCommand command = new ShowToBookCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Forwards the position and list in the view's order. The command is skipped.
     */
    @Override
    public void showOptions(int position, List<Tariff> tariffs) {
        // Argument order is swapped to match the constructor; ShowTariffsCommand.apply restores
        // the view's order.
        ShowTariffsCommand command = new ShowTariffsCommand(tariffs, position);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showOptions(position, tariffs);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The command is kept in the queue, so clearRoute2 runs again on every view that attaches
     * later.
     */
    @Override
    public void clearRoute2() {
        HideCityDestinationAddressCommand command = new HideCityDestinationAddressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.clearRoute2();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Forwards the pickup point to attached views only.
     */
    @Override
    public void removeMarker(PickupPointMarker pickupPoint) {
        AddPickupPointMarkerCommand command = new AddPickupPointMarkerCommand(pickupPoint);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.removeMarker(pickupPoint);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Delivers both point lists to attached views without queuing.
     */
    @Override
    public void showPriceChanges(List<GeoPoint> fromPoints, List<GeoPoint> toPoints) {
        BuildRouteCommand command = new BuildRouteCommand(fromPoints, toPoints);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showPriceChanges(fromPoints, toPoints);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued with replacement; only the most recent list is kept for views that attach later.
     */
    @Override
    public void showVehicles(List<Driver> drivers) {
        UpdateDriverPositionCommand command = new UpdateDriverPositionCommand(drivers);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showVehicles(drivers);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued with replacement. The last value passed is what a view that attaches later receives.
     */
    @Override
    public void setClickableOverlayVisible(boolean visible) {
        IsEnabledClickableCommand command = new IsEnabledClickableCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.setClickableOverlayVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Delivers the integer to attached views only.
     */
    @Override
    public void showStep(int status) {
        ShowToastMessageCommand command = new ShowToastMessageCommand(status);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showStep(status);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued with replacement, so views that attach later also receive showOrderCreated.
     */
    @Override
    public void showOrderCreated() {
        UpdateEstimateTokenCommand command = new UpdateEstimateTokenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showOrderCreated();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Passes both Locations and the double in their original order; the command is skipped.
     */
    @Override
    public void showRouteBetween(Location southwest, Location northeast, double metrics) {
        RestoreMapLocationAndZoomLevelCommand command = new RestoreMapLocationAndZoomLevelCommand(southwest, northeast, metrics);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showRouteBetween(southwest, northeast, metrics);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Applied once, now or on the next view to attach, then dropped.
     */
    @Override
    public void setCurrentLocation(Location location) {
        ShowCurrentLocationMarkerCommand command = new ShowCurrentLocationMarkerCommand(location);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.setCurrentLocation(location);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Applied once, now or on the next view to attach. Afterwards a view that attaches later does
     * not receive this key.
     */
    @Override
    public void setMapProvider(String key) {
        ReplaceMapCommand command = new ReplaceMapCommand(key);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.setMapProvider(key);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued with replacement; the latest resource id is restored to views that attach later.
     */
    @Override
    public void setTitleRes(int resId) {
        SetDestinationAddressCommand command = new SetDestinationAddressCommand(resId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.setTitleRes(resId);
        }

        viewCommands.afterApply(command);
    }


    /**
     * Delivered only to views attached now.
     */
    @Override
    public void showPickupBubble(PickupPointBubble bubble) {
        AddPickupPointBubbleMarkerCommand command = new AddPickupPointBubbleMarkerCommand(bubble);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showPickupBubble(bubble);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued with replacement, so the last flag is restored to views that attach later.
     */
    @Override
    public void setButtonEnabled(boolean enabled) {
        ShowOrHideCommentCheckMarkCommand command = new ShowOrHideCommentCheckMarkCommand(enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.setButtonEnabled(enabled);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Delivered only to views attached now.
     */
    @Override
    public void updatePickupBubble(PickupPointBubble pickupBubble) {
        ShowPickupPointBubbleMarkerCommand command = new ShowPickupPointBubbleMarkerCommand(pickupBubble);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.updatePickupBubble(pickupBubble);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued with replacement; the last flag wins for views that attach later.
     */
    @Override
    public void setSearchEnabled(boolean enabled) {
        ToggleToolbarCommand command = new ToggleToolbarCommand(enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.setSearchEnabled(enabled);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued with replacement; views that attach later get the last destination string.
     */
    @Override
    public void setDestination(String address) {
        LoadMessageCommand command = new LoadMessageCommand(address);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.setDestination(address);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Forwards color, progress and position unchanged; the command is skipped.
     */
    @Override
    public void updateGpsMarker(int polylineColor, float progress, GeoPoint position) {
        AddPolylinePositionCommand command = new AddPolylinePositionCommand(polylineColor, progress, position);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.updateGpsMarker(polylineColor, progress, position);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued with replacement. Its queue position relative to the centerOnUser command sets the
     * final camera on restore.
     */
    @Override
    public void zoomToFitRoute() {
        CameraZoomMinusCommand command = new CameraZoomMinusCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.zoomToFitRoute();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued with replacement, so hideMap also runs on every view that attaches later.
     */
    @Override
    public void hideMap() {
        HideMessageCommand command = new HideMessageCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.hideMap();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Delivered only to views attached now.
     */
    @Override
    public void showRetry() {
        RequestGpsPermissionCommand command = new RequestGpsPermissionCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showRetry();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued with replacement; the last color passed is restored.
     */
    @Override
    public void setTextColor2(int color) {
        SetColorDestinationTextCommand command = new SetColorDestinationTextCommand(color);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.setTextColor2(color);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Delivered only to views attached now.
     */
    @Override
    public void showEmpty() {
        DisableMyLocationButtonCommand command = new DisableMyLocationButtonCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showEmpty();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued with replacement; only the latest coordinates are replayed.
     */
    @Override
    public void showRoute(int x, int y) {
        UpdatePinPositionCommand command = new UpdatePinPositionCommand(x, y);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showRoute(x, y);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Delivered only to views attached now.
     */
    @Override
    public void showDialog() {
        HideOrderTimeDelayCommand command = new HideOrderTimeDelayCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued with replacement; a view that attaches later gets only the last Location passed.
     */
    @Override
    public void updateUserLocation(Location location) {
        UpdatePositionOfCurrentLocationMarkerCommand command = new UpdatePositionOfCurrentLocationMarkerCommand(location);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.updateUserLocation(location);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued with replacement, so close is also sent to every view that attaches later.
     */
    @Override
    public void close() {
        HideDistanceCommand command = new HideDistanceCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.close();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Delivered only to views attached now.
     */
    @Override
    public void showPickupMarker(PickupPointMarker pickupPoint) {
        SmoothMoveToPickupPointCommand command = new SmoothMoveToPickupPointCommand(pickupPoint);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showPickupMarker(pickupPoint);
        }

        viewCommands.afterApply(command);
    }


    /**
     * Delivered only to views attached now.
     */
    @Override
    public void showNotFound() {
        ShowToOrderCommand command = new ShowToOrderCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showNotFound();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Forwards the PinState to attached views only.
     */
    @Override
    public void showOrderDetails(PinState pin) {
        UpdatePinCommand command = new UpdatePinCommand(pin);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showOrderDetails(pin);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Delivered only to views attached now.
     */
    @Override
    public void showWaiting() {
        DisableButtonsCommand command = new DisableButtonsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showWaiting();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Applied once, now or on the next view to attach.
     */
    @Override
    public void setMapEnabled(boolean enabled) {
        SetOrderDelayMenuStatusCommand command = new SetOrderDelayMenuStatusCommand(enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.setMapEnabled(enabled);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Delivered only to views attached now.
     */
    @Override
    public void showOptionsMenu() {
        EnableMyLocationButtonCommand command = new EnableMyLocationButtonCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showOptionsMenu();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Delivered only to views attached now.
     */
    @Override
    public void dismissSheet() {
        ActivateButtonsCommand command = new ActivateButtonsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.dismissSheet();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Applied once; a call made while detached waits in the queue for the next view.
     */
    @Override
    public void addDriverMarker(Marker car) {
        AddCarMarkerCommand command = new AddCarMarkerCommand(car);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.addDriverMarker(car);
        }

        viewCommands.afterApply(command);
    }



    /**
     * Delivered only to views attached now.
     */
    @Override
    public void showBonuses () {
        ShowAlertInDebtDialogCommand command = new ShowAlertInDebtDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showBonuses();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Delivered only to views attached now.
     */
    @Override
    public void hideSheet() {
        RequestGeocodingPermissionCommand command = new RequestGeocodingPermissionCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.hideSheet();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Forwards index and address in the view's order; the command is skipped.
     */
    @Override
    public void showMessage( int index, String address) {
        // The constructor takes the address first, so the two arguments are swapped here.
        ShowDestinationAddressesCommand command = new ShowDestinationAddressesCommand(address, index);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showMessage(index, address);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued with replacement; the latest payment item is restored to views that attach later.
     */
    @Override
    public void setCallback(PaymentPreference.PaymentItem item) {
        ShowPayPreferCommand command = new ShowPayPreferCommand(item);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.setCallback(item);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued with replacement; the latest text is restored.
     */
    @Override
    public void showAddress(String address) {
        SetCostAndShortDescriptionCommand command = new SetCostAndShortDescriptionCommand(address);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showAddress(address);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Applied once, now or on the next view to attach.
     */
    @Override
    public void resetZoom() {
        RestoreCopyrightCommand command = new RestoreCopyrightCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.resetZoom();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued with replacement, so showCancel also runs on every view that attaches later.
     */
    @Override
    public void showCancel() {
        ShowDriversCommand command = new ShowDriversCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showCancel();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Forwards the warning text to attached views only.
     */
    @Override
    public void showWarning(String warning) {
        ShowOrderTimeDelayCommand command = new ShowOrderTimeDelayCommand(warning);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showWarning(warning);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Delivered only to views attached now.
     */
    @Override
    public void showFreeTime() {
        OpenDrawerCommand command = new OpenDrawerCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showFreeTime();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Delivered only to views attached now.
     */
    @Override
    public void expandSheet() {
        ShowNotEnoughMoneyCommand command = new ShowNotEnoughMoneyCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.expandSheet();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued with replacement. The hideLoader command is queued the same way, so the later of the
     * two calls decides what a restored view shows.
     */
    @Override
    public void showCalculating() {
        ShowAddAddressIconCommand command = new ShowAddAddressIconCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showCalculating();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued with replacement; the last flag is restored.
     */
    @Override
    public void setVisible(boolean visible) {
        InitToolbarCommand command = new InitToolbarCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.setVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Delivered only to views attached now.
     */
    @Override
    public void showBlankOverlay() {
        ShowNoServiceZoneCommand command = new ShowNoServiceZoneCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showBlankOverlay();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Applied once, now or on the next view to attach.
     */
    @Override
    public void removeDriverMarker(Marker car) {
        ShowCarMarkerCommand command = new ShowCarMarkerCommand(car);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.removeDriverMarker(car);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued with replacement; the last string passed is restored.
     */
    @Override
    public void showPrice(String price) {
        ShowOptionsCountCommand command = new ShowOptionsCountCommand(price);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showPrice(price);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued with replacement, so every view that attaches later centers its camera.
     */
    @Override
    public void centerCamera() {
        HideCurrentLocationMarkerCommand command = new HideCurrentLocationMarkerCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.centerCamera();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Forwards index and position unchanged; the command is skipped.
     */
    @Override
    public void updateMarkerPosition( int index, GeoPoint markerPosition) {
        AddMarkersCircleAddressCommand command = new AddMarkersCircleAddressCommand(index, markerPosition);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.updateMarkerPosition(index, markerPosition);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued with replacement; see showCalculating for how the two interact on restore.
     */
    @Override
    public void hideLoader() {
        HideAddAddressIconCommand command = new HideAddAddressIconCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.hideLoader();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Forwards the model to attached views only.
     */
    @Override
    public void removeCustomMarker(CustomMarkerModel flagMarker) {
        AddCustomMarkerCommand command = new AddCustomMarkerCommand(flagMarker);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.removeCustomMarker(flagMarker);
        }

        viewCommands.afterApply(command);
    }



    /**
     * Applied once, now or on the next view to attach.
     */
    @Override
    public void updateDriverMarker(Marker car) {
        HideCarMarkerCommand command = new HideCarMarkerCommand(car);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.updateDriverMarker(car);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Delivered only to views attached now.
     */
    @Override
    public void showConfirm() {
        ShowPinCommand command = new ShowPinCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showConfirm();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Delivers points and padding to attached views without queuing.
     */
    @Override
    public void drawGpsPath(List<GeoPoint> points, float padding) {
        SetAutoZoomCommand command = new SetAutoZoomCommand(points, padding);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.drawGpsPath(points, padding);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued with replacement; the latest hint is restored.
     */
    @Override
    public void setHint(String text) {
        ShowDistanceCommand command = new ShowDistanceCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.setHint(text);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The second argument arrives as visible and travels to the view unchanged; the command stores
     * it as animate.
     */
    @Override
    public void showDriver(Driver drivers, boolean visible) {
        AddDriverMarkerCommand command = new AddDriverMarkerCommand(drivers, visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showDriver(drivers, visible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Applied once, now or on the next view to attach.
     */
    @Override
    public void setZoomLevel(float px) {
        SetCopyrightOverlayPaddingBottomCommand command = new SetCopyrightOverlayPaddingBottomCommand(px);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.setZoomLevel(px);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Delivered only to views attached now.
     */
    @Override
    public void collapseSheet() {
        HidePinCommand command = new HidePinCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.collapseSheet();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Applied once, now or on the next view to attach.
     */
    @Override
    public void updateLocation(Location location) {
        MoveMapToPointInSearchOnMapScreenCommand command = new MoveMapToPointInSearchOnMapScreenCommand(location);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.updateLocation(location);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Delivered only to views attached now.
     */
    @Override
    public void hideMarker(PickupPointMarker pickupPoint) {
        RemovePickupPointMarkerCommand command = new RemovePickupPointMarkerCommand(pickupPoint);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.hideMarker(pickupPoint);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Delivered only to views attached now.
     */
    @Override
    public void highlightMarker(PickupPointMarker pickupPoint) {
        ShowPickupPointMarkerCommand command = new ShowPickupPointMarkerCommand(pickupPoint);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.highlightMarker(pickupPoint);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Forwards the address and flag to attached views only.
     */
    @Override
    public void showOrderInfo(ClientAddress departure, boolean drawMarker) {
        ShowDepartureAddressCommand command = new ShowDepartureAddressCommand(departure, drawMarker);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showOrderInfo(departure, drawMarker);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Applied once, now or on the next view to attach, then dropped.
     */
    @Override
    public void followLocation(Location location) {
        MoveMapToPointCommand command = new MoveMapToPointCommand(location);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.followLocation(location);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Delivered only to views attached now; the command it builds is declared below.
     */
    @Override
    public void showSearch() {
        ShowSearchCommand command = new ShowSearchCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showSearch();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Built by showSearch and replays it. Under SkipStrategy it never enters the queue, so views
     * that attach later do not receive it.
     */
    public final class ShowSearchCommand extends ViewCommand<OneScreenOrderCreationView> {

        ShowSearchCommand() {
            super("showSearch", SkipStrategy.class);
        }

        @Override
        public void apply(@NonNull OneScreenOrderCreationView mvpView) {
            mvpView.showSearch();
        }
    }
}
