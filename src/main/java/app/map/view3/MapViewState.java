/*
 * Buffers calls on the MyAddressesView interface for a Moxy presenter and forwards them to
 * whichever views are attached. Each interface method wraps its arguments in an inner command,
 * passes it to viewCommands.beforeApply so its strategy can queue or ignore it, returns early when
 * no view is attached, else calls the same method on every attached view and then afterApply. The
 * strategy class given in each command's constructor decides replay: SkipStrategy reaches only
 * views attached at call time, AddToEndSingleStrategy keeps the newest command of each class, and
 * OneExecutionStateStrategy delivers a command once and then drops it.
 */
package app.map.view3;

import android.location.Location;

import app.map.PinState;
import app.ride.CustomMarkerModel;
import app.ride.Driver;
import app.ride.GeoPoint;
import app.ride.Marker;
import app.ride.PickupPointBubble;
import app.ride.PickupPointMarker;
import app.ride.MyAddress;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Every override follows the same four steps, and command apply methods call back the same
 * interface method with the stored arguments, so the command class chosen in a method, not its
 * name, sets how the call is replayed after a view reattaches.
 */
public final class MapViewState extends MvpViewState<MyAddressesView> implements MyAddressesView {
    /**
     * Queues a RemoveCarMarkerCommand, whose apply calls addCarMarker with the same Marker, under
     * OneExecutionStateStrategy.
     */
    @Override
    public final void addCarMarker(final Marker car) {
        // The command is built before the view check because the strategy has to see every call,
        // including calls made while no view is attached.
        final MapViewState.RemoveCarMarkerCommand cmd = new MapViewState.RemoveCarMarkerCommand(car);
        // beforeApply lets the one-execution strategy append the command to the queue; with no
        // view attached it stays there until the next view attaches.
        this.viewCommands.beforeApply(cmd);
        // Returning here skips afterApply, so the queued command is not removed and a view that
        // attaches later receives addCarMarker exactly once.
        if (this.hasNotView()) {
            return;
        }
        // Each attached view receives the same Marker instance, in the order the views are held.
        for (MyAddressesView view : this.views) {
            view.addCarMarker(car);
        }
        // afterApply lets the one-execution strategy remove the command, so views attaching later
        // do not get this marker a second time.
        this.viewCommands.afterApply(cmd);
    }

    /**
     * Uses AddFlagMarkerCommand under SkipStrategy, so the CustomMarkerModel reaches only views
     * attached now; with none attached the call is lost for good.
     */
    @Override
    public final void addCustomMarker(final CustomMarkerModel marker) {
        final MapViewState.AddFlagMarkerCommand cmd = new MapViewState.AddFlagMarkerCommand(marker);
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.addCustomMarker(marker);
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * Uses ClearMapCommand under OneExecutionStateStrategy: a clearRoute made while detached is
     * held and run once on the next attach.
     */
    @Override
    public final void clearRoute() {
        final MapViewState.ClearMapCommand cmd = new MapViewState.ClearMapCommand();
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.clearRoute();
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * Uses SetYandexTileSourceCommand, a SkipStrategy command whose apply calls hidePickupMarker,
     * so nothing is kept for views that attach later.
     */
    @Override
    public final void hidePickupMarker() {
        final MapViewState.SetYandexTileSourceCommand cmd = new MapViewState.SetYandexTileSourceCommand();
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.hidePickupMarker();
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * Uses HidePickupPointBubbleMarkerWithAnimCommand under SkipStrategy; its apply calls
     * showPickupPointBubble, and a detached state drops the bubble.
     */
    @Override
    public final void showPickupPointBubble(final PickupPointBubble bubble) {
        final MapViewState.HidePickupPointBubbleMarkerWithAnimCommand cmd = new MapViewState.HidePickupPointBubbleMarkerWithAnimCommand(bubble);
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.showPickupPointBubble(bubble);
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * Uses RemoveRouteCommand under SkipStrategy; its apply calls hideLoading, and the call is not
     * replayed on reattach.
     */
    @Override
    public final void hideLoading() {
        final MapViewState.RemoveRouteCommand cmd = new MapViewState.RemoveRouteCommand();
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.hideLoading();
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * Uses HideToolbarRegistrationCommand under AddToEndSingleStrategy, so only the latest call of
     * this kind stays queued and is replayed on every later attach.
     */
    @Override
    public final void showEmptyMessage() {
        final MapViewState.HideToolbarRegistrationCommand cmd = new MapViewState.HideToolbarRegistrationCommand();
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.showEmptyMessage();
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * Uses ShowRoutePolylineCommand under SkipStrategy; the points list and zoom go only to views
     * attached now.
     */
    @Override
    public final void drawGpsRoute(final List<GeoPoint> points, final float zoom) {
        final MapViewState.ShowRoutePolylineCommand cmd = new MapViewState.ShowRoutePolylineCommand(points, zoom);
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.drawGpsRoute(points, zoom);
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * The float is named paddingDp throughout and is forwarded unchanged to setBearing;
     * SetYCentrePaddingByDpCommand uses SkipStrategy, so it is not replayed.
     */
    @Override
    public final void setBearing(final float paddingDp) {
        final MapViewState.SetYCentrePaddingByDpCommand cmd = new MapViewState.SetYCentrePaddingByDpCommand(paddingDp);
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.setBearing(paddingDp);
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * Uses HidePickupPointMarkerCommand under SkipStrategy, whose apply calls
     * showDestinationMarker with the same PickupPointMarker.
     */
    @Override
    public final void showDestinationMarker(final PickupPointMarker pickupPoint) {
        final MapViewState.HidePickupPointMarkerCommand cmd = new MapViewState.HidePickupPointMarkerCommand(pickupPoint);
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.showDestinationMarker(pickupPoint);
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * Uses RemovePickupPointBubbleMarkerCommand under SkipStrategy; hidePickupPointBubble reaches
     * only views attached at call time.
     */
    @Override
    public final void hidePickupPointBubble(final PickupPointBubble bubble) {
        final MapViewState.RemovePickupPointBubbleMarkerCommand cmd = new MapViewState.RemovePickupPointBubbleMarkerCommand(bubble);
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.hidePickupPointBubble(bubble);
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * Uses SetDefaultTileSourceCommand under SkipStrategy, whose apply calls clearMapMarkers; a
     * detached state drops the call.
     */
    @Override
    public final void clearMapMarkers() {
        final MapViewState.SetDefaultTileSourceCommand cmd = new MapViewState.SetDefaultTileSourceCommand();
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.clearMapMarkers();
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * Uses CameraZoomPlusCommand under AddToEndSingleStrategy; calling centerOnUser three times
     * leaves one queued command, so a reattached view runs it once.
     */
    @Override
    public final void centerOnUser() {
        final MapViewState.CameraZoomPlusCommand cmd = new MapViewState.CameraZoomPlusCommand();
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.centerOnUser();
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * Uses ShowContentCommand under SkipStrategy, whose apply calls hideClickableOverlay; nothing
     * is stored for later views.
     */
    @Override
    public final void hideClickableOverlay() {
        final MapViewState.ShowContentCommand cmd = new MapViewState.ShowContentCommand();
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.hideClickableOverlay();
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * Uses AddPickupPointMarkerCommand under SkipStrategy, whose apply calls removeMarker with the
     * stored PickupPointMarker.
     */
    @Override
    public final void removeMarker(final PickupPointMarker pickupPoint) {
        final MapViewState.AddPickupPointMarkerCommand cmd = new MapViewState.AddPickupPointMarkerCommand(pickupPoint);
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.removeMarker(pickupPoint);
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * Uses HideLocationButtonCommand under AddToEndSingleStrategy, so showErrorDialog is replayed
     * on each reattach until another command of that class replaces it.
     */
    @Override
    public final void showErrorDialog() {
        final MapViewState.HideLocationButtonCommand cmd = new MapViewState.HideLocationButtonCommand();
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.showErrorDialog();
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * Uses ShowToolbarRegistrationCommand under AddToEndSingleStrategy; it is a different class
     * from the one showEmptyMessage uses, so both stay queued and replay in call order.
     */
    @Override
    public final void hideKeyboard() {
        final MapViewState.ShowToolbarRegistrationCommand cmd = new MapViewState.ShowToolbarRegistrationCommand();
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.hideKeyboard();
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * The drivers list is stored as given in UpdateDriverPositionCommand under
     * AddToEndSingleStrategy; a second call replaces the first, so a reattached view sees only the
     * newest list.
     */
    @Override
    public final void showAddresses(final List<Driver> drivers) {
        final MapViewState.UpdateDriverPositionCommand cmd = new MapViewState.UpdateDriverPositionCommand(drivers);
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.showAddresses(drivers);
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * Uses IsEnabledClickableCommand under AddToEndSingleStrategy:
     * setClickableOverlayVisible(true) then (false) leaves only false queued, and a reattached
     * view receives false once.
     */
    @Override
    public final void setClickableOverlayVisible(final boolean clickable) {
        final MapViewState.IsEnabledClickableCommand cmd = new MapViewState.IsEnabledClickableCommand(clickable);
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.setClickableOverlayVisible(clickable);
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * Uses ShowLocationButtonCommand under AddToEndSingleStrategy, whose apply calls hideLoading2.
     */
    @Override
    public final void hideLoading2() {
        final MapViewState.ShowLocationButtonCommand cmd = new MapViewState.ShowLocationButtonCommand();
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.hideLoading2();
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * Both Location objects and the zoom level are held in RestoreMapLocationAndZoomLevelCommand
     * under SkipStrategy, so the call is forwarded only to views attached now.
     */
    @Override
    public final void showRouteBetween(final Location location, final Location targetLocation, final double zoomLevel) {
        final MapViewState.RestoreMapLocationAndZoomLevelCommand cmd = new MapViewState.RestoreMapLocationAndZoomLevelCommand(location, targetLocation, zoomLevel);
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.showRouteBetween(location, targetLocation, zoomLevel);
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * Uses ShowCurrentLocationMarkerCommand under OneExecutionStateStrategy; two calls while
     * detached are both queued, so the next view receives both locations in order, each once.
     */
    @Override
    public final void setCurrentLocation(final Location location) {
        final MapViewState.ShowCurrentLocationMarkerCommand cmd = new MapViewState.ShowCurrentLocationMarkerCommand(location);
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.setCurrentLocation(location);
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * Uses ShowLayoutAddressCommand under AddToEndSingleStrategy, whose apply calls
     * showRetryButton.
     */
    @Override
    public final void showRetryButton() {
        final MapViewState.ShowLayoutAddressCommand cmd = new MapViewState.ShowLayoutAddressCommand();
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.showRetryButton();
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * Uses ReplaceMapCommand under OneExecutionStateStrategy: setMapProvider with a then b while
     * detached queues both, so the next view gets a, then b, each once.
     */
    @Override
    public final void setMapProvider(final String source) {
        final MapViewState.ReplaceMapCommand cmd = new MapViewState.ReplaceMapCommand(source);
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.setMapProvider(source);
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * Uses HideDriversCommand under AddToEndSingleStrategy, whose apply calls clearSearch; it
     * stays queued for later attaches.
     */
    @Override
    public final void clearSearch() {
        final MapViewState.HideDriversCommand cmd = new MapViewState.HideDriversCommand();
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.clearSearch();
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * Uses AddPickupPointBubbleMarkerCommand under SkipStrategy, whose apply calls
     * showPickupBubble.
     */
    @Override
    public final void showPickupBubble(final PickupPointBubble bubble) {
        final MapViewState.AddPickupPointBubbleMarkerCommand cmd = new MapViewState.AddPickupPointBubbleMarkerCommand(bubble);
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.showPickupBubble(bubble);
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * Uses ShowPickupPointBubbleMarkerCommand under SkipStrategy, whose apply calls
     * updatePickupBubble; each update reaches only views attached at that moment.
     */
    @Override
    public final void updatePickupBubble(final PickupPointBubble bubble) {
        final MapViewState.ShowPickupPointBubbleMarkerCommand cmd = new MapViewState.ShowPickupPointBubbleMarkerCommand(bubble);
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.updatePickupBubble(bubble);
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * Uses ToggleToolbarCommand under AddToEndSingleStrategy, so after setRefreshing(true) then
     * (false) only false stays queued for a view that attaches later.
     */
    @Override
    public final void setRefreshing(final boolean enabled) {
        final MapViewState.ToggleToolbarCommand cmd = new MapViewState.ToggleToolbarCommand(enabled);
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.setRefreshing(enabled);
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * Uses LoadMessageCommand under AddToEndSingleStrategy; showMessage("a") then ("b") keeps only
     * "b", so a reattached view shows the newest message once.
     */
    @Override
    public final void showMessage(final String message) {
        final MapViewState.LoadMessageCommand cmd = new MapViewState.LoadMessageCommand(message);
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.showMessage(message);
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * position, zoom and point are held in AddPolylinePositionCommand under SkipStrategy; a stream
     * of updates while detached is dropped, not buffered.
     */
    @Override
    public final void updateGpsMarker(final int position, final float zoom, final GeoPoint point) {
        final MapViewState.AddPolylinePositionCommand cmd = new MapViewState.AddPolylinePositionCommand(position, zoom, point);
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.updateGpsMarker(position, zoom, point);
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * Uses CameraZoomMinusCommand under AddToEndSingleStrategy, a separate class from
     * centerOnUser's, so each keeps its own newest queued entry.
     */
    @Override
    public final void zoomToFitRoute() {
        final MapViewState.CameraZoomMinusCommand cmd = new MapViewState.CameraZoomMinusCommand();
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.zoomToFitRoute();
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * Uses HideMessageCommand under AddToEndSingleStrategy, whose apply calls showEmptyState.
     */
    @Override
    public final void showEmptyState() {
        final MapViewState.HideMessageCommand cmd = new MapViewState.HideMessageCommand();
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.showEmptyState();
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * Uses RequestGpsPermissionCommand under SkipStrategy; navigateBack fires only if a view is
     * attached and is never replayed.
     */
    @Override
    public final void navigateBack() {
        final MapViewState.RequestGpsPermissionCommand cmd = new MapViewState.RequestGpsPermissionCommand();
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.navigateBack();
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * Uses DisableMyLocationButtonCommand under SkipStrategy, whose apply calls navigateToMap; a
     * detached state loses the call.
     */
    @Override
    public final void navigateToMap() {
        final MapViewState.DisableMyLocationButtonCommand cmd = new MapViewState.DisableMyLocationButtonCommand();
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.navigateToMap();
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * Uses SetAddressNameCommand under AddToEndSingleStrategy, so showToast is replayed on each
     * later attach with the newest addressName.
     */
    @Override
    public final void showToast(final String addressName) {
        final MapViewState.SetAddressNameCommand cmd = new MapViewState.SetAddressNameCommand(addressName);
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.showToast(addressName);
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * Uses UpdatePinPositionCommand under AddToEndSingleStrategy: setProgress(10, 20) then (30,
     * 40) leaves only (30, 40) queued for a reattached view.
     */
    @Override
    public final void setProgress(final int pinX, final int pinY) {
        final MapViewState.UpdatePinPositionCommand cmd = new MapViewState.UpdatePinPositionCommand(pinX, pinY);
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.setProgress(pinX, pinY);
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * Uses ShowFooterCommand under AddToEndSingleStrategy, whose apply calls showNoAddresses.
     */
    @Override
    public final void showNoAddresses() {
        final MapViewState.ShowFooterCommand cmd = new MapViewState.ShowFooterCommand();
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.showNoAddresses();
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * Uses UpdatePositionOfCurrentLocationMarkerCommand under AddToEndSingleStrategy; frequent
     * updates keep one queued entry holding the latest Location.
     */
    @Override
    public final void updateUserLocation(final Location location) {
        final MapViewState.UpdatePositionOfCurrentLocationMarkerCommand cmd = new MapViewState.UpdatePositionOfCurrentLocationMarkerCommand(location);
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.updateUserLocation(location);
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * Uses UnlockAcceptAndNavigationButtonsCommand under AddToEndSingleStrategy, so closeScreen
     * stays queued and runs again on each later attach.
     */
    @Override
    public final void closeScreen() {
        final MapViewState.UnlockAcceptAndNavigationButtonsCommand cmd = new MapViewState.UnlockAcceptAndNavigationButtonsCommand();
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.closeScreen();
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * Uses SmoothMoveToPickupPointCommand under SkipStrategy, whose apply calls showPickupMarker.
     */
    @Override
    public final void showPickupMarker(final PickupPointMarker pickupPoint) {
        final MapViewState.SmoothMoveToPickupPointCommand cmd = new MapViewState.SmoothMoveToPickupPointCommand(pickupPoint);
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.showPickupMarker(pickupPoint);
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * Uses HideFooterCommand under AddToEndSingleStrategy, whose apply calls showLoadingIndicator;
     * it is queued separately from showNoAddresses's class.
     */
    @Override
    public final void showLoadingIndicator() {
        final MapViewState.HideFooterCommand cmd = new MapViewState.HideFooterCommand();
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.showLoadingIndicator();
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * Uses ShowToolbarCommand under AddToEndSingleStrategy, whose apply calls notifyDataChanged.
     */
    @Override
    public final void notifyDataChanged() {
        final MapViewState.ShowToolbarCommand cmd = new MapViewState.ShowToolbarCommand();
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.notifyDataChanged();
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * The addresses list goes into ShowMyAddressesCommand under SkipStrategy, so showFavorites
     * while detached never reaches a view, even after one attaches.
     */
    @Override
    public final void showFavorites(final List<MyAddress> addresses) {
        final MapViewState.ShowMyAddressesCommand cmd = new MapViewState.ShowMyAddressesCommand(addresses);
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.showFavorites(addresses);
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * Uses UpdatePinCommand under SkipStrategy, passing the PinState straight to
     * showAddressSuggestions on views attached now.
     */
    @Override
    public final void showAddressSuggestions(final PinState pin) {
        final MapViewState.UpdatePinCommand cmd = new MapViewState.UpdatePinCommand(pin);
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.showAddressSuggestions(pin);
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * Uses SetOrderDelayMenuStatusCommand under OneExecutionStateStrategy; a setMapEnabled made
     * while detached is run once on the next attach.
     */
    @Override
    public final void setMapEnabled(final boolean enabled) {
        final MapViewState.SetOrderDelayMenuStatusCommand cmd = new MapViewState.SetOrderDelayMenuStatusCommand(enabled);
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.setMapEnabled(enabled);
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * Uses EnableMyLocationButtonCommand under SkipStrategy, whose apply calls openAddAddress.
     */
    @Override
    public final void openAddAddress() {
        final MapViewState.EnableMyLocationButtonCommand cmd = new MapViewState.EnableMyLocationButtonCommand();
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.openAddAddress();
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * Uses AddCarMarkerCommand under OneExecutionStateStrategy, whose apply calls addDriverMarker,
     * not addCarMarker.
     */
    @Override
    public final void addDriverMarker(final Marker car) {
        final MapViewState.AddCarMarkerCommand cmd = new MapViewState.AddCarMarkerCommand(car);
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.addDriverMarker(car);
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * Uses RequestGeocodingPermissionCommand under SkipStrategy, whose apply calls
     * showLoadingError.
     */
    @Override
    public final void showLoadingError() {
        final MapViewState.RequestGeocodingPermissionCommand cmd = new MapViewState.RequestGeocodingPermissionCommand();
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.showLoadingError();
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * Uses RestoreCopyrightCommand under OneExecutionStateStrategy, whose apply calls resetZoom;
     * it is removed from the queue after its first delivery.
     */
    @Override
    public final void resetZoom() {
        final MapViewState.RestoreCopyrightCommand cmd = new MapViewState.RestoreCopyrightCommand();
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.resetZoom();
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * Uses ShowDriversCommand under AddToEndSingleStrategy, whose apply calls showContent.
     */
    @Override
    public final void showContent() {
        final MapViewState.ShowDriversCommand cmd = new MapViewState.ShowDriversCommand();
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.showContent();
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * Uses OpenDrawerCommand under SkipStrategy, whose apply calls showNetworkError; it is shown
     * only to views attached now.
     */
    @Override
    public final void showNetworkError() {
        final MapViewState.OpenDrawerCommand cmd = new MapViewState.OpenDrawerCommand();
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.showNetworkError();
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * The boolean is named expanded in the command and passed to setButtonEnabled;
     * InitToolbarCommand uses AddToEndSingleStrategy, keeping only the newest value.
     */
    @Override
    public final void setButtonEnabled(final boolean expanded) {
        final MapViewState.InitToolbarCommand cmd = new MapViewState.InitToolbarCommand(expanded);
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.setButtonEnabled(expanded);
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * Uses ShowNoServiceZoneCommand under SkipStrategy, whose apply calls showBlankOverlay.
     */
    @Override
    public final void showBlankOverlay() {
        final MapViewState.ShowNoServiceZoneCommand cmd = new MapViewState.ShowNoServiceZoneCommand();
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.showBlankOverlay();
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * Uses ShowCarMarkerCommand under OneExecutionStateStrategy, whose apply calls
     * removeDriverMarker with the same Marker.
     */
    @Override
    public final void removeDriverMarker(final Marker car) {
        final MapViewState.ShowCarMarkerCommand cmd = new MapViewState.ShowCarMarkerCommand(car);
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.removeDriverMarker(car);
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * Uses HideToolbarCommand under AddToEndSingleStrategy, whose apply calls hideContent.
     */
    @Override
    public final void hideContent() {
        final MapViewState.HideToolbarCommand cmd = new MapViewState.HideToolbarCommand();
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.hideContent();
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * Uses HideCurrentLocationMarkerCommand under AddToEndSingleStrategy, whose apply calls
     * centerCamera.
     */
    @Override
    public final void centerCamera() {
        final MapViewState.HideCurrentLocationMarkerCommand cmd = new MapViewState.HideCurrentLocationMarkerCommand();
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.centerCamera();
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * Uses AddMarkersCircleAddressCommand under SkipStrategy, forwarding position and point only
     * to views attached now.
     */
    @Override
    public final void updateMarkerPosition(final int position, final GeoPoint point) {
        final MapViewState.AddMarkersCircleAddressCommand cmd = new MapViewState.AddMarkersCircleAddressCommand(position, point);
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.updateMarkerPosition(position, point);
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * Uses AddCustomMarkerCommand under SkipStrategy, whose apply calls removeCustomMarker.
     */
    @Override
    public final void removeCustomMarker(final CustomMarkerModel marker) {
        final MapViewState.AddCustomMarkerCommand cmd = new MapViewState.AddCustomMarkerCommand(marker);
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.removeCustomMarker(marker);
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * Uses HideCarMarkerCommand under OneExecutionStateStrategy, whose apply calls
     * updateDriverMarker; each queued update is delivered once.
     */
    @Override
    public final void updateDriverMarker(final Marker car) {
        final MapViewState.HideCarMarkerCommand cmd = new MapViewState.HideCarMarkerCommand(car);
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.updateDriverMarker(car);
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * Uses SetAutoZoomCommand under SkipStrategy, whose apply calls drawGpsPath with the stored
     * list and zoom.
     */
    @Override
    public final void drawGpsPath(final List<GeoPoint> points, final float zoom) {
        final MapViewState.SetAutoZoomCommand cmd = new MapViewState.SetAutoZoomCommand(points, zoom);
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.drawGpsPath(points, zoom);
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * Uses LockAcceptAndNavigationButtonsCommand under AddToEndSingleStrategy, whose apply calls
     * showHeader.
     */
    @Override
    public final void showHeader() {
        final MapViewState.LockAcceptAndNavigationButtonsCommand cmd = new MapViewState.LockAcceptAndNavigationButtonsCommand();
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.showHeader();
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * Uses HideLayoutAddressCommand under AddToEndSingleStrategy, whose apply calls showSnackbar.
     */
    @Override
    public final void showSnackbar() {
        final MapViewState.HideLayoutAddressCommand cmd = new MapViewState.HideLayoutAddressCommand();
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.showSnackbar();
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * Uses AddDriverMarkerCommand under SkipStrategy, passing the Driver and visible flag only to
     * views attached now.
     */
    @Override
    public final void showDriver(final Driver driver, final boolean visible) {
        final MapViewState.AddDriverMarkerCommand cmd = new MapViewState.AddDriverMarkerCommand(driver, visible);
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.showDriver(driver, visible);
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * The float is named paddingBottom in the command and forwarded to setZoomLevel under
     * OneExecutionStateStrategy.
     */
    @Override
    public final void setZoomLevel(final float paddingBottom) {
        final MapViewState.SetCopyrightOverlayPaddingBottomCommand cmd = new MapViewState.SetCopyrightOverlayPaddingBottomCommand(paddingBottom);
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.setZoomLevel(paddingBottom);
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * Uses MoveMapToPointInSearchOnMapScreenCommand under OneExecutionStateStrategy, whose apply
     * calls updateLocation.
     */
    @Override
    public final void updateLocation(final Location location) {
        final MapViewState.MoveMapToPointInSearchOnMapScreenCommand cmd = new MapViewState.MoveMapToPointInSearchOnMapScreenCommand(location);
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.updateLocation(location);
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * Uses RemovePickupPointMarkerCommand under SkipStrategy, whose apply calls hideMarker.
     */
    @Override
    public final void hideMarker(final PickupPointMarker pickupPoint) {
        final MapViewState.RemovePickupPointMarkerCommand cmd = new MapViewState.RemovePickupPointMarkerCommand(pickupPoint);
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.hideMarker(pickupPoint);
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * Uses ShowPickupPointMarkerCommand under SkipStrategy, whose apply calls highlightMarker.
     */
    @Override
    public final void highlightMarker(final PickupPointMarker pickupPoint) {
        final MapViewState.ShowPickupPointMarkerCommand cmd = new MapViewState.ShowPickupPointMarkerCommand(pickupPoint);
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.highlightMarker(pickupPoint);
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * Uses MoveMapToPointCommand under OneExecutionStateStrategy: followLocation calls made while
     * detached are queued and each delivered once on attach.
     */
    @Override
    public final void followLocation(final Location location) {
        final MapViewState.MoveMapToPointCommand cmd = new MapViewState.MoveMapToPointCommand(location);
        this.viewCommands.beforeApply(cmd);
        if (this.hasNotView()) {
            return;
        }
        for (MyAddressesView view : this.views) {
            view.followLocation(location);
        }
        this.viewCommands.afterApply(cmd);
    }

    /**
     * Command for setMapEnabled; as a non-static inner class, each instance keeps a reference to
     * this view state.
     */
    public final class SetOrderDelayMenuStatusCommand extends ViewCommand<MyAddressesView> {
        public final boolean enabled;

        SetOrderDelayMenuStatusCommand(final boolean enabled) {
            // The tag string is what Moxy records for the command; the strategy class passed here
            // decides queueing.
            super("setOrderDelayMenuStatus", OneExecutionStateStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.setMapEnabled(this.enabled);
        }
    }

    /**
     * Command for updateGpsMarker holding an index, zoom and point, never queued because of
     * SkipStrategy.
     */
    public final class AddPolylinePositionCommand extends ViewCommand<MyAddressesView> {
        public final int position;
        public final float zoom;
        public final GeoPoint point;

        AddPolylinePositionCommand(final int position, final float zoom, final GeoPoint point) {
            super("addPolylinePosition", SkipStrategy.class);
            this.position = position;
            this.zoom = zoom;
            this.point = point;
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.updateGpsMarker(this.position, this.zoom, this.point);
        }
    }

    /**
     * Command without arguments that replays hideLoading.
     */
    public final class RemoveRouteCommand extends ViewCommand<MyAddressesView> {
        RemoveRouteCommand() {
            super("removeRoute", SkipStrategy.class);
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.hideLoading();
        }
    }

    /**
     * Command that replays showPickupMarker with the stored PickupPointMarker.
     */
    public final class SmoothMoveToPickupPointCommand extends ViewCommand<MyAddressesView> {
        public final PickupPointMarker pickupPoint;

        SmoothMoveToPickupPointCommand(final PickupPointMarker pickupPoint) {
            super("smoothMoveToPickupPoint", SkipStrategy.class);
            this.pickupPoint = pickupPoint;
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.showPickupMarker(this.pickupPoint);
        }
    }

    /**
     * Command that replays highlightMarker.
     */
    public final class ShowPickupPointMarkerCommand extends ViewCommand<MyAddressesView> {
        public final PickupPointMarker pickupPoint;

        ShowPickupPointMarkerCommand(final PickupPointMarker pickupPoint) {
            super("showPickupPointMarker", SkipStrategy.class);
            this.pickupPoint = pickupPoint;
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.highlightMarker(this.pickupPoint);
        }
    }

    /**
     * Command that replays showDestinationMarker.
     */
    public final class HidePickupPointMarkerCommand extends ViewCommand<MyAddressesView> {
        public final PickupPointMarker pickupPoint;

        HidePickupPointMarkerCommand(final PickupPointMarker pickupPoint) {
            super("hidePickupPointMarker", SkipStrategy.class);
            this.pickupPoint = pickupPoint;
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.showDestinationMarker(this.pickupPoint);
        }
    }

    /**
     * Command that replays hideMarker.
     */
    public final class RemovePickupPointMarkerCommand extends ViewCommand<MyAddressesView> {
        public final PickupPointMarker pickupPoint;

        RemovePickupPointMarkerCommand(final PickupPointMarker pickupPoint) {
            super("removePickupPointMarker", SkipStrategy.class);
            this.pickupPoint = pickupPoint;
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.hideMarker(this.pickupPoint);
        }
    }

    /**
     * Command that replays removeMarker.
     */
    public final class AddPickupPointMarkerCommand extends ViewCommand<MyAddressesView> {
        public final PickupPointMarker pickupPoint;

        AddPickupPointMarkerCommand(final PickupPointMarker pickupPoint) {
            super("addPickupPointMarker", SkipStrategy.class);
            this.pickupPoint = pickupPoint;
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.removeMarker(this.pickupPoint);
        }
    }

    /**
     * Command that replays showPickupPointBubble.
     */
    public final class HidePickupPointBubbleMarkerWithAnimCommand extends ViewCommand<MyAddressesView> {
        public final PickupPointBubble bubble;

        HidePickupPointBubbleMarkerWithAnimCommand(final PickupPointBubble bubble) {
            super("hidePickupPointBubbleMarkerWithAnim", SkipStrategy.class);
            this.bubble = bubble;
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.showPickupPointBubble(this.bubble);
        }
    }

    /**
     * Command that replays updatePickupBubble.
     */
    public final class ShowPickupPointBubbleMarkerCommand extends ViewCommand<MyAddressesView> {
        public final PickupPointBubble bubble;

        ShowPickupPointBubbleMarkerCommand(final PickupPointBubble bubble) {
            super("showPickupPointBubbleMarker", SkipStrategy.class);
            this.bubble = bubble;
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.updatePickupBubble(this.bubble);
        }
    }

    /**
     * Command that replays hidePickupPointBubble.
     */
    public final class RemovePickupPointBubbleMarkerCommand extends ViewCommand<MyAddressesView> {
        public final PickupPointBubble bubble;

        RemovePickupPointBubbleMarkerCommand(final PickupPointBubble bubble) {
            super("removePickupPointBubbleMarker", SkipStrategy.class);
            this.bubble = bubble;
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.hidePickupPointBubble(this.bubble);
        }
    }

    /**
     * Command that replays showPickupBubble.
     */
    public final class AddPickupPointBubbleMarkerCommand extends ViewCommand<MyAddressesView> {
        public final PickupPointBubble bubble;

        AddPickupPointBubbleMarkerCommand(final PickupPointBubble bubble) {
            super("addPickupPointBubbleMarker", SkipStrategy.class);
            this.bubble = bubble;
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.showPickupBubble(this.bubble);
        }
    }

    /**
     * Command that replays setClickableOverlayVisible; a newer instance replaces an older one in
     * the queue.
     */
    public final class IsEnabledClickableCommand extends ViewCommand<MyAddressesView> {
        public final boolean clickable;

        IsEnabledClickableCommand(final boolean clickable) {
            super("isEnabledClickable", AddToEndSingleStrategy.class);
            this.clickable = clickable;
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.setClickableOverlayVisible(this.clickable);
        }
    }

    /**
     * Command that replays showDriver with both stored arguments.
     */
    public final class AddDriverMarkerCommand extends ViewCommand<MyAddressesView> {
        public final Driver driver;
        public final boolean visible;

        AddDriverMarkerCommand(final Driver driver, final boolean visible) {
            super("addDriverMarker", SkipStrategy.class);
            this.driver = driver;
            this.visible = visible;
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.showDriver(this.driver, this.visible);
        }
    }

    /**
     * Command that replays removeCustomMarker.
     */
    public final class AddCustomMarkerCommand extends ViewCommand<MyAddressesView> {
        public final CustomMarkerModel marker;

        AddCustomMarkerCommand(final CustomMarkerModel marker) {
            super("addCustomMarker", SkipStrategy.class);
            this.marker = marker;
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.removeCustomMarker(this.marker);
        }
    }

    /**
     * Command that replays zoomToFitRoute.
     */
    public final class CameraZoomMinusCommand extends ViewCommand<MyAddressesView> {
        CameraZoomMinusCommand() {
            super("cameraZoomMinus", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.zoomToFitRoute();
        }
    }

    /**
     * Command that replays centerOnUser.
     */
    public final class CameraZoomPlusCommand extends ViewCommand<MyAddressesView> {
        CameraZoomPlusCommand() {
            super("cameraZoomPlus", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.centerOnUser();
        }
    }

    /**
     * Command that replays addCustomMarker.
     */
    public final class AddFlagMarkerCommand extends ViewCommand<MyAddressesView> {
        public final CustomMarkerModel marker;

        AddFlagMarkerCommand(final CustomMarkerModel marker) {
            super("addFlagMarker", SkipStrategy.class);
            this.marker = marker;
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.addCustomMarker(this.marker);
        }
    }

    /**
     * Command that replays centerCamera.
     */
    public final class HideCurrentLocationMarkerCommand extends ViewCommand<MyAddressesView> {
        HideCurrentLocationMarkerCommand() {
            super("hideCurrentLocationMarker", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.centerCamera();
        }
    }

    /**
     * Command that replays updateMarkerPosition.
     */
    public final class AddMarkersCircleAddressCommand extends ViewCommand<MyAddressesView> {
        public final int position;
        public final GeoPoint point;

        AddMarkersCircleAddressCommand(final int position, final GeoPoint point) {
            super("addMarkersCircleAddress", SkipStrategy.class);
            this.position = position;
            this.point = point;
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.updateMarkerPosition(this.position, this.point);
        }
    }

    /**
     * Command that replays drawGpsRoute; the list field holds the caller's reference, not a copy.
     */
    public final class ShowRoutePolylineCommand extends ViewCommand<MyAddressesView> {
        public final List<GeoPoint> points;
        public final float zoom;

        ShowRoutePolylineCommand(final List<GeoPoint> points, final float zoom) {
            super("showRoutePolyline", SkipStrategy.class);
            this.points = points;
            this.zoom = zoom;
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.drawGpsRoute(this.points, this.zoom);
        }
    }

    /**
     * Command that replays showRouteBetween with two Location references and a zoom level.
     */
    public final class RestoreMapLocationAndZoomLevelCommand extends ViewCommand<MyAddressesView> {
        public final Location location;
        public final Location targetLocation;
        public final double zoomLevel;

        RestoreMapLocationAndZoomLevelCommand(final Location location, final Location targetLocation, final double zoomLevel) {
            super("restoreMapLocationAndZoomLevel", SkipStrategy.class);
            this.location = location;
            this.targetLocation = targetLocation;
            this.zoomLevel = zoomLevel;
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.showRouteBetween(this.location, this.targetLocation, this.zoomLevel);
        }
    }

    /**
     * Command that replays clearRoute, removed from the queue after it runs once.
     */
    public final class ClearMapCommand extends ViewCommand<MyAddressesView> {
        ClearMapCommand() {
            super("clearMap", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.clearRoute();
        }
    }

    /**
     * Command that replays drawGpsPath; the list field holds the caller's reference, not a copy.
     */
    public final class SetAutoZoomCommand extends ViewCommand<MyAddressesView> {
        public final List<GeoPoint> points;
        public final float zoom;

        SetAutoZoomCommand(final List<GeoPoint> points, final float zoom) {
            super("setAutoZoom", SkipStrategy.class);
            this.points = points;
            this.zoom = zoom;
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.drawGpsPath(this.points, this.zoom);
        }
    }

    /**
     * Command that replays setBearing with the stored float.
     */
    public final class SetYCentrePaddingByDpCommand extends ViewCommand<MyAddressesView> {
        public final float paddingDp;

        SetYCentrePaddingByDpCommand(final float paddingDp) {
            super("setYCentrePaddingByDp", SkipStrategy.class);
            this.paddingDp = paddingDp;
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.setBearing(this.paddingDp);
        }
    }

    /**
     * Command that replays setZoomLevel, delivered once.
     */
    public final class SetCopyrightOverlayPaddingBottomCommand extends ViewCommand<MyAddressesView> {
        public final float paddingBottom;

        SetCopyrightOverlayPaddingBottomCommand(final float paddingBottom) {
            super("setCopyrightOverlayPaddingBottom", OneExecutionStateStrategy.class);
            this.paddingBottom = paddingBottom;
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.setZoomLevel(this.paddingBottom);
        }
    }

    /**
     * Command that replays updateUserLocation; only the newest instance stays queued.
     */
    public final class UpdatePositionOfCurrentLocationMarkerCommand extends ViewCommand<MyAddressesView> {
        public final Location location;

        UpdatePositionOfCurrentLocationMarkerCommand(final Location location) {
            super("updatePositionOfCurrentLocationMarker", AddToEndSingleStrategy.class);
            this.location = location;
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.updateUserLocation(this.location);
        }
    }

    /**
     * Command that replays setCurrentLocation, delivered once.
     */
    public final class ShowCurrentLocationMarkerCommand extends ViewCommand<MyAddressesView> {
        public final Location location;

        ShowCurrentLocationMarkerCommand(final Location location) {
            super("showCurrentLocationMarker", OneExecutionStateStrategy.class);
            this.location = location;
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.setCurrentLocation(this.location);
        }
    }

    /**
     * Command that replays addCarMarker, delivered once.
     */
    public final class RemoveCarMarkerCommand extends ViewCommand<MyAddressesView> {
        public final Marker car;

        RemoveCarMarkerCommand(final Marker car) {
            super("removeCarMarker", OneExecutionStateStrategy.class);
            this.car = car;
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.addCarMarker(this.car);
        }
    }

    /**
     * Command that replays addDriverMarker, delivered once.
     */
    public final class AddCarMarkerCommand extends ViewCommand<MyAddressesView> {
        public final Marker car;

        AddCarMarkerCommand(final Marker car) {
            super("addCarMarker", OneExecutionStateStrategy.class);
            this.car = car;
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.addDriverMarker(this.car);
        }
    }

    /**
     * Command that replays removeDriverMarker, delivered once.
     */
    public final class ShowCarMarkerCommand extends ViewCommand<MyAddressesView> {
        public final Marker car;

        ShowCarMarkerCommand(final Marker car) {
            super("showCarMarker", OneExecutionStateStrategy.class);
            this.car = car;
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.removeDriverMarker(this.car);
        }
    }

    /**
     * Command that replays updateDriverMarker, delivered once.
     */
    public final class HideCarMarkerCommand extends ViewCommand<MyAddressesView> {
        public final Marker car;

        HideCarMarkerCommand(final Marker car) {
            super("hideCarMarker", OneExecutionStateStrategy.class);
            this.car = car;
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.updateDriverMarker(this.car);
        }
    }

    /**
     * Command that replays updateLocation, delivered once.
     */
    public final class MoveMapToPointInSearchOnMapScreenCommand extends ViewCommand<MyAddressesView> {
        public final Location location;

        MoveMapToPointInSearchOnMapScreenCommand(final Location location) {
            super("moveMapToPointInSearchOnMapScreen", OneExecutionStateStrategy.class);
            this.location = location;
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.updateLocation(this.location);
        }
    }

    /**
     * Command that replays followLocation, delivered once.
     */
    public final class MoveMapToPointCommand extends ViewCommand<MyAddressesView> {
        public final Location location;

        MoveMapToPointCommand(final Location location) {
            super("moveMapToPoint", OneExecutionStateStrategy.class);
            this.location = location;
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.followLocation(this.location);
        }
    }

    /**
     * Command that replays resetZoom, delivered once.
     */
    public final class RestoreCopyrightCommand extends ViewCommand<MyAddressesView> {
        RestoreCopyrightCommand() {
            super("restoreCopyright", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.resetZoom();
        }
    }

    /**
     * Command that replays showBlankOverlay.
     */
    public final class ShowNoServiceZoneCommand extends ViewCommand<MyAddressesView> {
        ShowNoServiceZoneCommand() {
            super("showNoServiceZone", SkipStrategy.class);
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.showBlankOverlay();
        }
    }

    /**
     * Command that replays hideClickableOverlay.
     */
    public final class ShowContentCommand extends ViewCommand<MyAddressesView> {
        ShowContentCommand() {
            super("showContent", SkipStrategy.class);
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.hideClickableOverlay();
        }
    }

    /**
     * Command that replays clearMapMarkers.
     */
    public final class SetDefaultTileSourceCommand extends ViewCommand<MyAddressesView> {
        SetDefaultTileSourceCommand() {
            super("setDefaultTileSource", SkipStrategy.class);
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.clearMapMarkers();
        }
    }

    /**
     * Command that replays hidePickupMarker.
     */
    public final class SetYandexTileSourceCommand extends ViewCommand<MyAddressesView> {
        SetYandexTileSourceCommand() {
            super("setYandexTileSource", SkipStrategy.class);
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.hidePickupMarker();
        }
    }

    /**
     * Command that replays setMapProvider with the stored string, delivered once.
     */
    public final class ReplaceMapCommand extends ViewCommand<MyAddressesView> {
        public final String source;

        ReplaceMapCommand(final String source) {
            super("replaceMap", OneExecutionStateStrategy.class);
            this.source = source;
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.setMapProvider(this.source);
        }
    }

    /**
     * Command that replays setProgress with the two stored ints.
     */
    public final class UpdatePinPositionCommand extends ViewCommand<MyAddressesView> {
        public final int pinX;
        public final int pinY;

        UpdatePinPositionCommand(final int pinX, final int pinY) {
            super("updatePinPosition", AddToEndSingleStrategy.class);
            this.pinX = pinX;
            this.pinY = pinY;
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.setProgress(this.pinX, this.pinY);
        }
    }

    /**
     * Command that replays showFavorites; the list field holds the caller's reference, not a copy.
     */
    public final class ShowMyAddressesCommand extends ViewCommand<MyAddressesView> {
        public final List<MyAddress> addresses;

        ShowMyAddressesCommand(final List<MyAddress> addresses) {
            super("showMyAddresses", SkipStrategy.class);
            this.addresses = addresses;
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.showFavorites(this.addresses);
        }
    }

    /**
     * Command that replays showAddressSuggestions.
     */
    public final class UpdatePinCommand extends ViewCommand<MyAddressesView> {
        public final PinState pin;

        UpdatePinCommand(final PinState pin) {
            super("updatePin", SkipStrategy.class);
            this.pin = pin;
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.showAddressSuggestions(this.pin);
        }
    }

    /**
     * Command that replays showLoadingError.
     */
    public final class RequestGeocodingPermissionCommand extends ViewCommand<MyAddressesView> {
        RequestGeocodingPermissionCommand() {
            super("requestGeocodingPermission", SkipStrategy.class);
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.showLoadingError();
        }
    }

    /**
     * Command that replays navigateBack.
     */
    public final class RequestGpsPermissionCommand extends ViewCommand<MyAddressesView> {
        RequestGpsPermissionCommand() {
            super("requestGpsPermission", SkipStrategy.class);
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.navigateBack();
        }
    }

    /**
     * Command that replays openAddAddress.
     */
    public final class EnableMyLocationButtonCommand extends ViewCommand<MyAddressesView> {
        EnableMyLocationButtonCommand() {
            super("enableMyLocationButton", SkipStrategy.class);
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.openAddAddress();
        }
    }

    /**
     * Command that replays navigateToMap.
     */
    public final class DisableMyLocationButtonCommand extends ViewCommand<MyAddressesView> {
        DisableMyLocationButtonCommand() {
            super("disableMyLocationButton", SkipStrategy.class);
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.navigateToMap();
        }
    }

    /**
     * Command that replays showNetworkError.
     */
    public final class OpenDrawerCommand extends ViewCommand<MyAddressesView> {
        OpenDrawerCommand() {
            super("openDrawer", SkipStrategy.class);
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.showNetworkError();
        }
    }

    /**
     * Command that replays showRetryButton.
     */
    public final class ShowLayoutAddressCommand extends ViewCommand<MyAddressesView> {
        ShowLayoutAddressCommand() {
            super("showLayoutAddress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.showRetryButton();
        }
    }

    /**
     * Command that replays showSnackbar.
     */
    public final class HideLayoutAddressCommand extends ViewCommand<MyAddressesView> {
        HideLayoutAddressCommand() {
            super("hideLayoutAddress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.showSnackbar();
        }
    }

    /**
     * Command that replays showToast with the stored string.
     */
    public final class SetAddressNameCommand extends ViewCommand<MyAddressesView> {
        public final String addressName;

        SetAddressNameCommand(final String addressName) {
            super("setAddressName", AddToEndSingleStrategy.class);
            this.addressName = addressName;
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.showToast(this.addressName);
        }
    }

    /**
     * Command that replays showLoadingIndicator.
     */
    public final class HideFooterCommand extends ViewCommand<MyAddressesView> {
        HideFooterCommand() {
            super("hideFooter", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.showLoadingIndicator();
        }
    }

    /**
     * Command that replays showNoAddresses.
     */
    public final class ShowFooterCommand extends ViewCommand<MyAddressesView> {
        ShowFooterCommand() {
            super("showFooter", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.showNoAddresses();
        }
    }

    /**
     * Command that replays hideLoading2.
     */
    public final class ShowLocationButtonCommand extends ViewCommand<MyAddressesView> {
        ShowLocationButtonCommand() {
            super("showLocationButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.hideLoading2();
        }
    }

    /**
     * Command that replays showErrorDialog.
     */
    public final class HideLocationButtonCommand extends ViewCommand<MyAddressesView> {
        HideLocationButtonCommand() {
            super("hideLocationButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.showErrorDialog();
        }
    }

    /**
     * Command that replays closeScreen.
     */
    public final class UnlockAcceptAndNavigationButtonsCommand extends ViewCommand<MyAddressesView> {
        UnlockAcceptAndNavigationButtonsCommand() {
            super("unlockAcceptAndNavigationButtons", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.closeScreen();
        }
    }

    /**
     * Command that replays showHeader.
     */
    public final class LockAcceptAndNavigationButtonsCommand extends ViewCommand<MyAddressesView> {
        LockAcceptAndNavigationButtonsCommand() {
            super("lockAcceptAndNavigationButtons", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.showHeader();
        }
    }

    /**
     * Command that replays showEmptyState.
     */
    public final class HideMessageCommand extends ViewCommand<MyAddressesView> {
        HideMessageCommand() {
            super("hideMessage", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.showEmptyState();
        }
    }

    /**
     * Command that replays showMessage with the stored string.
     */
    public final class LoadMessageCommand extends ViewCommand<MyAddressesView> {
        public final String message;

        LoadMessageCommand(final String message) {
            super("loadMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.showMessage(this.message);
        }
    }

    /**
     * Command that replays showContent.
     */
    public final class ShowDriversCommand extends ViewCommand<MyAddressesView> {
        ShowDriversCommand() {
            super("showDrivers", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.showContent();
        }
    }

    /**
     * Command that replays clearSearch.
     */
    public final class HideDriversCommand extends ViewCommand<MyAddressesView> {
        HideDriversCommand() {
            super("hideDrivers", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.clearSearch();
        }
    }

    /**
     * Command that replays showAddresses; the list field holds the caller's reference, not a copy.
     */
    public final class UpdateDriverPositionCommand extends ViewCommand<MyAddressesView> {
        public final List<Driver> drivers;

        UpdateDriverPositionCommand(final List<Driver> drivers) {
            super("updateDriverPosition", AddToEndSingleStrategy.class);
            this.drivers = drivers;
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.showAddresses(this.drivers);
        }
    }

    /**
     * Command that replays hideContent.
     */
    public final class HideToolbarCommand extends ViewCommand<MyAddressesView> {
        HideToolbarCommand() {
            super("hideToolbar", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.hideContent();
        }
    }

    /**
     * Command that replays notifyDataChanged.
     */
    public final class ShowToolbarCommand extends ViewCommand<MyAddressesView> {
        ShowToolbarCommand() {
            super("showToolbar", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.notifyDataChanged();
        }
    }

    /**
     * Command that replays showEmptyMessage.
     */
    public final class HideToolbarRegistrationCommand extends ViewCommand<MyAddressesView> {
        HideToolbarRegistrationCommand() {
            super("hideToolbarRegistration", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.showEmptyMessage();
        }
    }

    /**
     * Command that replays hideKeyboard.
     */
    public final class ShowToolbarRegistrationCommand extends ViewCommand<MyAddressesView> {
        ShowToolbarRegistrationCommand() {
            super("showToolbarRegistration", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.hideKeyboard();
        }
    }

    /**
     * Command that replays setButtonEnabled with the stored boolean.
     */
    public final class InitToolbarCommand extends ViewCommand<MyAddressesView> {
        public final boolean expanded;

        InitToolbarCommand(final boolean expanded) {
            super("initToolbar", AddToEndSingleStrategy.class);
            this.expanded = expanded;
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.setButtonEnabled(this.expanded);
        }
    }

    /**
     * Command that replays setRefreshing with the stored boolean.
     */
    public final class ToggleToolbarCommand extends ViewCommand<MyAddressesView> {
        public final boolean enabled;

        ToggleToolbarCommand(final boolean enabled) {
            super("toggleToolbar", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(final MyAddressesView view) {
            view.setRefreshing(this.enabled);
        }
    }
}
