/*
 * Records and forwards map-view calls so that views which attach later can be brought up to date
 * under Moxy's view-state rules. Each public method wraps its arguments in one of the nested
 * ViewCommand classes and passes it to viewCommands.beforeApply. It then forwards the call to
 * every attached view and calls afterApply; with no view attached it returns right after
 * beforeApply. When a view attaches, the base class replays the queued commands, and each
 * command's apply calls the same CombinedView method whose wrapper built it. The strategy class
 * given to each command's constructor decides whether a call is dropped, kept until applied once,
 * or kept as the latest of its class.
 */
package app.map.view4;

import android.location.Location;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import app.ride.GeoPoint;
import app.ride.CustomMarkerModel;
import app.ride.Driver;
import app.ride.Marker;
import app.ride.PickupPointBubble;
import app.ride.PickupPointMarker;

/**
 * The command queue (viewCommands) and the attached views (views) are both inherited from
 * MvpViewState and shared by every override. Command class names often differ from the method that
 * builds them, so go by each command's apply, which decides the view method that is replayed. A
 * new CombinedView method needs its own command class and the same beforeApply, forward,
 * afterApply sequence.
 */
public final class MapViewState extends MvpViewState<CombinedView> implements CombinedView
{
	@Override
	public final void addCarMarker(final Marker car)
	{
		// The command is built even when no view is attached, because it is the only record the
		// queue keeps of this call and its argument.
		final RemoveCarMarkerCommand removecarmarkercommand = new RemoveCarMarkerCommand(car);
		// beforeApply must run before the early return. Under OneExecutionStateStrategy it adds
		// the command to the queue, so a call made while detached is replayed once to the next
		// view that attaches.
		viewCommands.beforeApply(removecarmarkercommand);
		// hasNotView is true when no view is attached. The method then ends here and afterApply is
		// skipped, which leaves a OneExecutionStateStrategy command waiting in the queue.
		if (hasNotView())
		{
			return;
		}
		// Calls each attached view directly rather than through the command; the command object
		// exists only for the queue and later replay.
		for (CombinedView view : views)
		{
			view.addCarMarker(car);
		}
		// For OneExecutionStateStrategy, afterApply removes the command again, so a view attached
		// later does not get a call that has already reached a view.
		viewCommands.afterApply(removecarmarkercommand);
	}
	@Override
	public final void addCustomMarker(final CustomMarkerModel customMarker)
	{
		// AddFlagMarkerCommand uses SkipStrategy, whose hooks keep nothing. If no view is
		// attached, this custom marker is lost rather than replayed.
		final AddFlagMarkerCommand addflagmarkercommand = new AddFlagMarkerCommand(customMarker);
		viewCommands.beforeApply(addflagmarkercommand);
		if (hasNotView())
		{
			return;
		}
		for (CombinedView view : views)
		{
			view.addCustomMarker(customMarker);
		}
		viewCommands.afterApply(addflagmarkercommand);
	}
	@Override
	public final void clearRoute()
	{
		// ClearMapCommand is OneExecutionStateStrategy, so clearRoute called while detached runs
		// exactly once on the next view that attaches.
		final ClearMapCommand clearmapcommand = new ClearMapCommand();
		viewCommands.beforeApply(clearmapcommand);
		if (hasNotView())
		{
			return;
		}
		for (CombinedView view : views)
		{
			view.clearRoute();
		}
		viewCommands.afterApply(clearmapcommand);
	}
	@Override
	public final void hidePickupMarker()
	{
		// The command built here replays hidePickupMarker, but under SkipStrategy it is never
		// queued, so only views attached at this moment are affected.
		final SetYandexTileSourceCommand setyandextilesourcecommand = new SetYandexTileSourceCommand();
		viewCommands.beforeApply(setyandextilesourcecommand);
		if (hasNotView())
		{
			return;
		}
		for (CombinedView view : views)
		{
			view.hidePickupMarker();
		}
		viewCommands.afterApply(setyandextilesourcecommand);
	}
	@Override
	public final void showPickupPointBubble(final PickupPointBubble pickupPointBubble)
	{
		// Under SkipStrategy the bubble is shown only on views attached now; nothing is replayed
		// for views that attach later.
		final HidePickupPointBubbleMarkerWithAnimCommand hidepickuppointbubblemarkerwithanimcommand = new HidePickupPointBubbleMarkerWithAnimCommand(pickupPointBubble);
		viewCommands.beforeApply(hidepickuppointbubblemarkerwithanimcommand);
		if (hasNotView())
		{
			return;
		}
		for (CombinedView view : views)
		{
			view.showPickupPointBubble(pickupPointBubble);
		}
		viewCommands.afterApply(hidepickuppointbubblemarkerwithanimcommand);
	}
	@Override
	public final void hideLoading()
	{
		// hideLoading is wrapped in a SkipStrategy command. A call made while detached is dropped,
		// so a loading state set earlier is not cleared by replay.
		final RemoveRouteCommand removeroutecommand = new RemoveRouteCommand();
		viewCommands.beforeApply(removeroutecommand);
		if (hasNotView())
		{
			return;
		}
		for (CombinedView view : views)
		{
			view.hideLoading();
		}
		viewCommands.afterApply(removeroutecommand);
	}
	@Override
	public final void drawGpsRoute(final List<GeoPoint> routePoints, final float zoom)
	{
		// The list is stored by reference in the command and passed as is to each view. The
		// command is not queued, so only currently attached views read it.
		final ShowRoutePolylineCommand showroutepolylinecommand = new ShowRoutePolylineCommand(routePoints, zoom);
		viewCommands.beforeApply(showroutepolylinecommand);
		if (hasNotView())
		{
			return;
		}
		for (CombinedView view : views)
		{
			view.drawGpsRoute(routePoints, zoom);
		}
		viewCommands.afterApply(showroutepolylinecommand);
	}
	@Override
	public final void setBearing(final float zoomDp)
	{
		// The float goes unchanged to the command and to every view; no conversion happens in this
		// class.
		final SetYCentrePaddingByDpCommand setycentrepaddingbydpcommand = new SetYCentrePaddingByDpCommand(zoomDp);
		viewCommands.beforeApply(setycentrepaddingbydpcommand);
		if (hasNotView())
		{
			return;
		}
		for (CombinedView view : views)
		{
			view.setBearing(zoomDp);
		}
		viewCommands.afterApply(setycentrepaddingbydpcommand);
	}
	@Override
	public final void showDestinationMarker(final PickupPointMarker marker)
	{
		// HidePickupPointMarkerCommand's apply calls showDestinationMarker. It uses SkipStrategy,
		// so the marker is shown only on views attached now.
		final HidePickupPointMarkerCommand hidepickuppointmarkercommand = new HidePickupPointMarkerCommand(marker);
		viewCommands.beforeApply(hidepickuppointmarkercommand);
		if (hasNotView())
		{
			return;
		}
		for (CombinedView view : views)
		{
			view.showDestinationMarker(marker);
		}
		viewCommands.afterApply(hidepickuppointmarkercommand);
	}
	@Override
	public final void hidePickupPointBubble(final PickupPointBubble pickupPointBubble)
	{
		final RemovePickupPointBubbleMarkerCommand removepickuppointbubblemarkercommand = new RemovePickupPointBubbleMarkerCommand(pickupPointBubble);
		viewCommands.beforeApply(removepickuppointbubblemarkercommand);
		if (hasNotView())
		{
			return;
		}
		for (CombinedView view : views)
		{
			view.hidePickupPointBubble(pickupPointBubble);
		}
		viewCommands.afterApply(removepickuppointbubblemarkercommand);
	}
	@Override
	public final void clearMapMarkers()
	{
		// The command here replays clearMapMarkers and uses SkipStrategy. Clearing markers while
		// detached has no effect on a view that attaches later.
		final SetDefaultTileSourceCommand setdefaulttilesourcecommand = new SetDefaultTileSourceCommand();
		viewCommands.beforeApply(setdefaulttilesourcecommand);
		if (hasNotView())
		{
			return;
		}
		for (CombinedView view : views)
		{
			view.clearMapMarkers();
		}
		viewCommands.afterApply(setdefaulttilesourcecommand);
	}
	@Override
	public final void centerOnUser()
	{
		// CameraZoomPlusCommand uses AddToEndSingleStrategy: an earlier queued command of the same
		// class is removed and this one is appended. afterApply does not remove it, so every later
		// attach replays the newest centerOnUser.
		final CameraZoomPlusCommand camerazoompluscommand = new CameraZoomPlusCommand();
		viewCommands.beforeApply(camerazoompluscommand);
		if (hasNotView())
		{
			return;
		}
		for (CombinedView view : views)
		{
			view.centerOnUser();
		}
		viewCommands.afterApply(camerazoompluscommand);
	}
	@Override
	public final void hideClickableOverlay()
	{
		// hideClickableOverlay is not queued under SkipStrategy. By contrast,
		// setClickableOverlayVisible keeps its latest value, and that value can be replayed after
		// this call.
		final ShowContentCommand showcontentcommand = new ShowContentCommand();
		viewCommands.beforeApply(showcontentcommand);
		if (hasNotView())
		{
			return;
		}
		for (CombinedView view : views)
		{
			view.hideClickableOverlay();
		}
		viewCommands.afterApply(showcontentcommand);
	}
	@Override
	public final void removeMarker(final PickupPointMarker marker)
	{
		// AddPickupPointMarkerCommand replays removeMarker, but under SkipStrategy it is never
		// stored, so the removal reaches only views attached now.
		final AddPickupPointMarkerCommand addpickuppointmarkercommand = new AddPickupPointMarkerCommand(marker);
		viewCommands.beforeApply(addpickuppointmarkercommand);
		if (hasNotView())
		{
			return;
		}
		for (CombinedView view : views)
		{
			view.removeMarker(marker);
		}
		viewCommands.afterApply(addpickuppointmarkercommand);
	}
	@Override
	public final void setClickableOverlayVisible(final boolean overlayVisible)
	{
		// AddToEndSingleStrategy keeps only the newest command of this class. For example, calling
		// with true and then false while detached leaves one queued command holding false, and
		// each later attach replays false.
		final IsEnabledClickableCommand isenabledclickablecommand = new IsEnabledClickableCommand(overlayVisible);
		viewCommands.beforeApply(isenabledclickablecommand);
		if (hasNotView())
		{
			return;
		}
		for (CombinedView view : views)
		{
			view.setClickableOverlayVisible(overlayVisible);
		}
		viewCommands.afterApply(isenabledclickablecommand);
	}
	@Override
	public final void showRouteBetween(final Location point1, final Location point2, final double zoom)
	{
		// Both Locations and the zoom value are stored as given. Under SkipStrategy the command is
		// not queued, so this view change is not restored for views attached later.
		final RestoreMapLocationAndZoomLevelCommand restoremaplocationandzoomlevelcommand = new RestoreMapLocationAndZoomLevelCommand(point1, point2, zoom);
		viewCommands.beforeApply(restoremaplocationandzoomlevelcommand);
		if (hasNotView())
		{
			return;
		}
		for (CombinedView view : views)
		{
			view.showRouteBetween(point1, point2, zoom);
		}
		viewCommands.afterApply(restoremaplocationandzoomlevelcommand);
	}
	@Override
	public final void setCurrentLocation(final Location location)
	{
		// OneExecutionStateStrategy: while detached, each call is queued separately and applied
		// once. For example, two calls made while detached give two replays, in call order.
		final ShowCurrentLocationMarkerCommand showcurrentlocationmarkercommand = new ShowCurrentLocationMarkerCommand(location);
		viewCommands.beforeApply(showcurrentlocationmarkercommand);
		if (hasNotView())
		{
			return;
		}
		for (CombinedView view : views)
		{
			view.setCurrentLocation(location);
		}
		viewCommands.afterApply(showcurrentlocationmarkercommand);
	}
	@Override
	public final void setMapProvider(final String mapProvider)
	{
		// The provider string is forwarded unchanged, and under OneExecutionStateStrategy a call
		// made while detached is replayed once on attach.
		final ReplaceMapCommand replacemapcommand = new ReplaceMapCommand(mapProvider);
		viewCommands.beforeApply(replacemapcommand);
		if (hasNotView())
		{
			return;
		}
		for (CombinedView view : views)
		{
			view.setMapProvider(mapProvider);
		}
		viewCommands.afterApply(replacemapcommand);
	}
	@Override
	public final void showPickupBubble(final PickupPointBubble pickupPointBubble)
	{
		// AddPickupPointBubbleMarkerCommand uses SkipStrategy, so a bubble added while no view is
		// attached is not shown when a view later attaches.
		final AddPickupPointBubbleMarkerCommand addpickuppointbubblemarkercommand = new AddPickupPointBubbleMarkerCommand(pickupPointBubble);
		viewCommands.beforeApply(addpickuppointbubblemarkercommand);
		if (hasNotView())
		{
			return;
		}
		for (CombinedView view : views)
		{
			view.showPickupBubble(pickupPointBubble);
		}
		viewCommands.afterApply(addpickuppointbubblemarkercommand);
	}
	@Override
	public final void updatePickupBubble(final PickupPointBubble pickupPointBubble)
	{
		// updatePickupBubble is not queued either. Bubble updates reach only the views that are
		// attached at the moment of the call.
		final ShowPickupPointBubbleMarkerCommand showpickuppointbubblemarkercommand = new ShowPickupPointBubbleMarkerCommand(pickupPointBubble);
		viewCommands.beforeApply(showpickuppointbubblemarkercommand);
		if (hasNotView())
		{
			return;
		}
		for (CombinedView view : views)
		{
			view.updatePickupBubble(pickupPointBubble);
		}
		viewCommands.afterApply(showpickuppointbubblemarkercommand);
	}
	@Override
	public final void updateGpsMarker(final int i, final float angle, final GeoPoint geoPoint)
	{
		// Per-point updates use SkipStrategy, so frequent calls do not pile up in the queue while
		// detached; they are simply dropped.
		final AddPolylinePositionCommand addpolylinepositioncommand = new AddPolylinePositionCommand(i, angle, geoPoint);
		viewCommands.beforeApply(addpolylinepositioncommand);
		if (hasNotView())
		{
			return;
		}
		for (CombinedView view : views)
		{
			view.updateGpsMarker(i, angle, geoPoint);
		}
		viewCommands.afterApply(addpolylinepositioncommand);
	}
	@Override
	public final void zoomToFitRoute()
	{
		// CameraZoomMinusCommand and CameraZoomPlusCommand are different classes, so each keeps
		// its own newest entry. For example, zoomToFitRoute, centerOnUser, zoomToFitRoute leaves
		// the queue as centerOnUser then zoomToFitRoute, because the first zoomToFitRoute entry is
		// removed and the new one appended.
		final CameraZoomMinusCommand camerazoomminuscommand = new CameraZoomMinusCommand();
		viewCommands.beforeApply(camerazoomminuscommand);
		if (hasNotView())
		{
			return;
		}
		for (CombinedView view : views)
		{
			view.zoomToFitRoute();
		}
		viewCommands.afterApply(camerazoomminuscommand);
	}
	@Override
	public final void updateUserLocation(final Location location)
	{
		// AddToEndSingleStrategy keeps only the latest location. Five calls while detached leave
		// one command, and a newly attached view receives only the fifth location.
		final UpdatePositionOfCurrentLocationMarkerCommand updatepositionofcurrentlocationmarkercommand = new UpdatePositionOfCurrentLocationMarkerCommand(location);
		viewCommands.beforeApply(updatepositionofcurrentlocationmarkercommand);
		if (hasNotView())
		{
			return;
		}
		for (CombinedView view : views)
		{
			view.updateUserLocation(location);
		}
		viewCommands.afterApply(updatepositionofcurrentlocationmarkercommand);
	}
	@Override
	public final void showPickupMarker(final PickupPointMarker marker)
	{
		// SmoothMoveToPickupPointCommand replays showPickupMarker under SkipStrategy, so nothing
		// is queued for views that attach later.
		final SmoothMoveToPickupPointCommand smoothmovetopickuppointcommand = new SmoothMoveToPickupPointCommand(marker);
		viewCommands.beforeApply(smoothmovetopickuppointcommand);
		if (hasNotView())
		{
			return;
		}
		for (CombinedView view : views)
		{
			view.showPickupMarker(marker);
		}
		viewCommands.afterApply(smoothmovetopickuppointcommand);
	}
	@Override
	public final void setMapEnabled(final boolean enabled)
	{
		// SetOrderDelayMenuStatusCommand carries the flag. OneExecutionStateStrategy queues it
		// while detached and removes it after it has been applied once.
		final SetOrderDelayMenuStatusCommand setorderdelaymenustatuscommand = new SetOrderDelayMenuStatusCommand(enabled);
		viewCommands.beforeApply(setorderdelaymenustatuscommand);
		if (hasNotView())
		{
			return;
		}
		for (CombinedView view : views)
		{
			view.setMapEnabled(enabled);
		}
		viewCommands.afterApply(setorderdelaymenustatuscommand);
	}
	@Override
	public final void addDriverMarker(final Marker car)
	{
		// This uses AddCarMarkerCommand, while addCarMarker uses RemoveCarMarkerCommand. Both are
		// OneExecutionStateStrategy, so every call made while detached is queued and replayed
		// once, in order.
		final AddCarMarkerCommand addcarmarkercommand = new AddCarMarkerCommand(car);
		viewCommands.beforeApply(addcarmarkercommand);
		if (hasNotView())
		{
			return;
		}
		for (CombinedView view : views)
		{
			view.addDriverMarker(car);
		}
		viewCommands.afterApply(addcarmarkercommand);
	}
	@Override
	public final void resetZoom()
	{
		// RestoreCopyrightCommand replays resetZoom. It is queued while detached and applied once
		// to the next attached view.
		final RestoreCopyrightCommand restorecopyrightcommand = new RestoreCopyrightCommand();
		viewCommands.beforeApply(restorecopyrightcommand);
		if (hasNotView())
		{
			return;
		}
		for (CombinedView view : views)
		{
			view.resetZoom();
		}
		viewCommands.afterApply(restorecopyrightcommand);
	}
	@Override
	public final void showBlankOverlay()
	{
		// A call made while detached is dropped under SkipStrategy, so a view that attaches later
		// does not show the blank overlay.
		final ShowNoServiceZoneCommand shownoservicezonecommand = new ShowNoServiceZoneCommand();
		viewCommands.beforeApply(shownoservicezonecommand);
		if (hasNotView())
		{
			return;
		}
		for (CombinedView view : views)
		{
			view.showBlankOverlay();
		}
		viewCommands.afterApply(shownoservicezonecommand);
	}
	@Override
	public final void removeDriverMarker(final Marker car)
	{
		// OneExecutionStateStrategy keeps calls in order. For example, addDriverMarker(m) followed
		// by removeDriverMarker(m) while detached replays both, add then remove, each once.
		final ShowCarMarkerCommand showcarmarkercommand = new ShowCarMarkerCommand(car);
		viewCommands.beforeApply(showcarmarkercommand);
		if (hasNotView())
		{
			return;
		}
		for (CombinedView view : views)
		{
			view.removeDriverMarker(car);
		}
		viewCommands.afterApply(showcarmarkercommand);
	}
	@Override
	public final void centerCamera()
	{
		// HideCurrentLocationMarkerCommand replays centerCamera. Under AddToEndSingleStrategy,
		// only the latest call stays queued and it is replayed on every attach.
		final HideCurrentLocationMarkerCommand hidecurrentlocationmarkercommand = new HideCurrentLocationMarkerCommand();
		viewCommands.beforeApply(hidecurrentlocationmarkercommand);
		if (hasNotView())
		{
			return;
		}
		for (CombinedView view : views)
		{
			view.centerCamera();
		}
		viewCommands.afterApply(hidecurrentlocationmarkercommand);
	}
	@Override
	public final void updateMarkerPosition(final int i, final GeoPoint geoPoint)
	{
		// The index and point are passed through unchanged. Under SkipStrategy, position updates
		// are not kept for views that attach later.
		final AddMarkersCircleAddressCommand addmarkerscircleaddresscommand = new AddMarkersCircleAddressCommand(i, geoPoint);
		viewCommands.beforeApply(addmarkerscircleaddresscommand);
		if (hasNotView())
		{
			return;
		}
		for (CombinedView view : views)
		{
			view.updateMarkerPosition(i, geoPoint);
		}
		viewCommands.afterApply(addmarkerscircleaddresscommand);
	}
	@Override
	public final void removeCustomMarker(final CustomMarkerModel customMarker)
	{
		// AddCustomMarkerCommand's apply calls removeCustomMarker. Under SkipStrategy the removal
		// reaches only the views attached now.
		final AddCustomMarkerCommand addcustommarkercommand = new AddCustomMarkerCommand(customMarker);
		viewCommands.beforeApply(addcustommarkercommand);
		if (hasNotView())
		{
			return;
		}
		for (CombinedView view : views)
		{
			view.removeCustomMarker(customMarker);
		}
		viewCommands.afterApply(addcustommarkercommand);
	}
	@Override
	public final void updateDriverMarker(final Marker car)
	{
		// Each update is queued separately under OneExecutionStateStrategy. For example, three
		// updates while detached give three replays in order on the next attach, after which the
		// queue drops them.
		final HideCarMarkerCommand hidecarmarkercommand = new HideCarMarkerCommand(car);
		viewCommands.beforeApply(hidecarmarkercommand);
		if (hasNotView())
		{
			return;
		}
		for (CombinedView view : views)
		{
			view.updateDriverMarker(car);
		}
		viewCommands.afterApply(hidecarmarkercommand);
	}
	@Override
	public final void drawGpsPath(final List<GeoPoint> routePoints, final float bearing)
	{
		// SetAutoZoomCommand replays drawGpsPath with the same list and float. It uses
		// SkipStrategy, so it is not queued.
		final SetAutoZoomCommand setautozoomcommand = new SetAutoZoomCommand(routePoints, bearing);
		viewCommands.beforeApply(setautozoomcommand);
		if (hasNotView())
		{
			return;
		}
		for (CombinedView view : views)
		{
			view.drawGpsPath(routePoints, bearing);
		}
		viewCommands.afterApply(setautozoomcommand);
	}
	@Override
	public final void showDriver(final Driver driver, final boolean smoothTransition)
	{
		// The Driver and the smoothTransition flag go unchanged to each view. A call made while
		// detached is dropped under SkipStrategy.
		final AddDriverMarkerCommand adddrivermarkercommand = new AddDriverMarkerCommand(driver, smoothTransition);
		viewCommands.beforeApply(adddrivermarkercommand);
		if (hasNotView())
		{
			return;
		}
		for (CombinedView view : views)
		{
			view.showDriver(driver, smoothTransition);
		}
		viewCommands.afterApply(adddrivermarkercommand);
	}
	@Override
	public final void setZoomLevel(final float paddingPixels)
	{
		// SetCopyrightOverlayPaddingBottomCommand carries the float for setZoomLevel. It is queued
		// while detached and applied once.
		final SetCopyrightOverlayPaddingBottomCommand setcopyrightoverlaypaddingbottomcommand = new SetCopyrightOverlayPaddingBottomCommand(paddingPixels);
		viewCommands.beforeApply(setcopyrightoverlaypaddingbottomcommand);
		if (hasNotView())
		{
			return;
		}
		for (CombinedView view : views)
		{
			view.setZoomLevel(paddingPixels);
		}
		viewCommands.afterApply(setcopyrightoverlaypaddingbottomcommand);
	}
	@Override
	public final void updateLocation(final Location location)
	{
		// MoveMapToPointInSearchOnMapScreenCommand replays updateLocation, once per call made
		// while detached.
		final MoveMapToPointInSearchOnMapScreenCommand movemaptopointinsearchonmapscreencommand = new MoveMapToPointInSearchOnMapScreenCommand(location);
		viewCommands.beforeApply(movemaptopointinsearchonmapscreencommand);
		if (hasNotView())
		{
			return;
		}
		for (CombinedView view : views)
		{
			view.updateLocation(location);
		}
		viewCommands.afterApply(movemaptopointinsearchonmapscreencommand);
	}
	@Override
	public final void hideMarker(final PickupPointMarker marker)
	{
		// RemovePickupPointMarkerCommand replays hideMarker under SkipStrategy, so the call
		// reaches only views attached now.
		final RemovePickupPointMarkerCommand removepickuppointmarkercommand = new RemovePickupPointMarkerCommand(marker);
		viewCommands.beforeApply(removepickuppointmarkercommand);
		if (hasNotView())
		{
			return;
		}
		for (CombinedView view : views)
		{
			view.hideMarker(marker);
		}
		viewCommands.afterApply(removepickuppointmarkercommand);
	}
	@Override
	public final void highlightMarker(final PickupPointMarker marker)
	{
		// ShowPickupPointMarkerCommand replays highlightMarker. Under SkipStrategy the highlight
		// is not restored for later views.
		final ShowPickupPointMarkerCommand showpickuppointmarkercommand = new ShowPickupPointMarkerCommand(marker);
		viewCommands.beforeApply(showpickuppointmarkercommand);
		if (hasNotView())
		{
			return;
		}
		for (CombinedView view : views)
		{
			view.highlightMarker(marker);
		}
		viewCommands.afterApply(showpickuppointmarkercommand);
	}
	@Override
	public final void followLocation(final Location location)
	{
		// MoveMapToPointCommand is OneExecutionStateStrategy, so a location followed while
		// detached is applied once when a view attaches.
		final MoveMapToPointCommand movemaptopointcommand = new MoveMapToPointCommand(location);
		viewCommands.beforeApply(movemaptopointcommand);
		if (hasNotView())
		{
			return;
		}
		for (CombinedView view : views)
		{
			view.followLocation(location);
		}
		viewCommands.afterApply(movemaptopointcommand);
	}

	/**
	 * Each nested command stores its arguments in public final fields, and its apply casts the
	 * MvpView to CombinedView to call the matching method. The cast relies on this view state
	 * being typed for CombinedView.
	 */
	public final class SetOrderDelayMenuStatusCommand extends ViewCommand
	{
		public final boolean enabled;

		SetOrderDelayMenuStatusCommand(boolean enabled)
		{
			super("setOrderDelayMenuStatus", OneExecutionStateStrategy.class);
			this.enabled = enabled;
		}

		@Override
		public final void apply(MvpView view)
		{
			((CombinedView)view).setMapEnabled(enabled);
		}
	}
	/**
	 * Holds the index, angle and point for updateGpsMarker. Under SkipStrategy this class never
	 * adds it to the queue, so replay does not reach its apply.
	 */
	public final class AddPolylinePositionCommand extends ViewCommand
	{
		public final int i;
		public final float angle;
		public final GeoPoint geoPoint;

		AddPolylinePositionCommand(int i, float angle, GeoPoint geoPoint)
		{
			super("addPolylinePosition", SkipStrategy.class);
			this.i = i;
			this.angle = angle;
			this.geoPoint = geoPoint;
		}

		@Override
		public final void apply(MvpView view)
		{
			((CombinedView)view).updateGpsMarker(i, angle, geoPoint);
		}
	}
	/**
	 * No arguments to store; its apply calls hideLoading.
	 */
	public final class RemoveRouteCommand extends ViewCommand
	{
		RemoveRouteCommand()
		{
			super("removeRoute", SkipStrategy.class);
		}

		@Override
		public final void apply(MvpView view)
		{
			((CombinedView)view).hideLoading();
		}
	}
	/**
	 * Stores the PickupPointMarker for showPickupMarker.
	 */
	public final class SmoothMoveToPickupPointCommand extends ViewCommand
	{
		public final PickupPointMarker marker;

		SmoothMoveToPickupPointCommand(PickupPointMarker marker)
		{
			super("smoothMoveToPickupPoint", SkipStrategy.class);
			this.marker = marker;
		}

		@Override
		public final void apply(MvpView view)
		{
			((CombinedView)view).showPickupMarker(marker);
		}
	}
	/**
	 * Stores the marker for highlightMarker.
	 */
	public final class ShowPickupPointMarkerCommand extends ViewCommand
	{
		public final PickupPointMarker marker;

		ShowPickupPointMarkerCommand(PickupPointMarker marker)
		{
			super("showPickupPointMarker", SkipStrategy.class);
			this.marker = marker;
		}

		@Override
		public final void apply(MvpView view)
		{
			((CombinedView)view).highlightMarker(marker);
		}
	}
	/**
	 * Stores the marker for showDestinationMarker.
	 */
	public final class HidePickupPointMarkerCommand extends ViewCommand
	{
		public final PickupPointMarker marker;

		HidePickupPointMarkerCommand(PickupPointMarker marker)
		{
			super("hidePickupPointMarker", SkipStrategy.class);
			this.marker = marker;
		}

		@Override
		public final void apply(MvpView view)
		{
			((CombinedView)view).showDestinationMarker(marker);
		}
	}
	/**
	 * Stores the marker for hideMarker.
	 */
	public final class RemovePickupPointMarkerCommand extends ViewCommand
	{
		public final PickupPointMarker marker;

		RemovePickupPointMarkerCommand(PickupPointMarker marker)
		{
			super("removePickupPointMarker", SkipStrategy.class);
			this.marker = marker;
		}

		@Override
		public final void apply(MvpView view)
		{
			((CombinedView)view).hideMarker(marker);
		}
	}
	/**
	 * Stores the marker for removeMarker.
	 */
	public final class AddPickupPointMarkerCommand extends ViewCommand
	{
		public final PickupPointMarker marker;

		AddPickupPointMarkerCommand(PickupPointMarker marker)
		{
			super("addPickupPointMarker", SkipStrategy.class);
			this.marker = marker;
		}

		@Override
		public final void apply(MvpView view)
		{
			((CombinedView)view).removeMarker(marker);
		}
	}
	/**
	 * Holds a PickupPointBubble in a field named marker; its apply calls showPickupPointBubble.
	 */
	public final class HidePickupPointBubbleMarkerWithAnimCommand extends ViewCommand
	{
		public final PickupPointBubble marker;

		HidePickupPointBubbleMarkerWithAnimCommand(PickupPointBubble marker)
		{
			super("hidePickupPointBubbleMarkerWithAnim", SkipStrategy.class);
			this.marker = marker;
		}

		@Override
		public final void apply(MvpView view)
		{
			((CombinedView)view).showPickupPointBubble(marker);
		}
	}
	/**
	 * Holds the bubble for updatePickupBubble.
	 */
	public final class ShowPickupPointBubbleMarkerCommand extends ViewCommand
	{
		public final PickupPointBubble marker;

		ShowPickupPointBubbleMarkerCommand(PickupPointBubble marker)
		{
			super("showPickupPointBubbleMarker", SkipStrategy.class);
			this.marker = marker;
		}

		@Override
		public final void apply(MvpView view)
		{
			((CombinedView)view).updatePickupBubble(marker);
		}
	}
	/**
	 * Holds the bubble for hidePickupPointBubble.
	 */
	public final class RemovePickupPointBubbleMarkerCommand extends ViewCommand
	{
		public final PickupPointBubble marker;

		RemovePickupPointBubbleMarkerCommand(PickupPointBubble marker)
		{
			super("removePickupPointBubbleMarker", SkipStrategy.class);
			this.marker = marker;
		}

		@Override
		public final void apply(MvpView view)
		{
			((CombinedView)view).hidePickupPointBubble(marker);
		}
	}
	/**
	 * Holds the bubble for showPickupBubble.
	 */
	public final class AddPickupPointBubbleMarkerCommand extends ViewCommand
	{
		public final PickupPointBubble marker;

		AddPickupPointBubbleMarkerCommand(PickupPointBubble marker)
		{
			super("addPickupPointBubbleMarker", SkipStrategy.class);
			this.marker = marker;
		}

		@Override
		public final void apply(MvpView view)
		{
			((CombinedView)view).showPickupBubble(marker);
		}
	}
	/**
	 * AddToEndSingleStrategy keeps this command in the queue after it is applied, so its
	 * overlayVisible value is replayed to every later view until a newer command of this class
	 * replaces it.
	 */
	public final class IsEnabledClickableCommand extends ViewCommand
	{
		public final boolean overlayVisible;

		IsEnabledClickableCommand(boolean overlayVisible)
		{
			super("isEnabledClickable", AddToEndSingleStrategy.class);
			this.overlayVisible = overlayVisible;
		}

		@Override
		public final void apply(MvpView view)
		{
			((CombinedView)view).setClickableOverlayVisible(overlayVisible);
		}
	}
	/**
	 * Holds the Driver and the smoothTransition flag for showDriver.
	 */
	public final class AddDriverMarkerCommand extends ViewCommand
	{
		public final Driver driver;
		public final boolean smoothTransition;

		AddDriverMarkerCommand(Driver driver, boolean smoothTransition)
		{
			super("addDriverMarker", SkipStrategy.class);
			this.driver = driver;
			this.smoothTransition = smoothTransition;
		}

		@Override
		public final void apply(MvpView view)
		{
			((CombinedView)view).showDriver(driver, smoothTransition);
		}
	}
	/**
	 * Holds the CustomMarkerModel for removeCustomMarker.
	 */
	public final class AddCustomMarkerCommand extends ViewCommand
	{
		public final CustomMarkerModel customMarker;

		AddCustomMarkerCommand(CustomMarkerModel customMarker)
		{
			super("addCustomMarker", SkipStrategy.class);
			this.customMarker = customMarker;
		}

		@Override
		public final void apply(MvpView view)
		{
			((CombinedView)view).removeCustomMarker(customMarker);
		}
	}
	/**
	 * No fields. AddToEndSingleStrategy keeps at most one instance in the queue and replays it on
	 * attach.
	 */
	public final class CameraZoomMinusCommand extends ViewCommand
	{
		CameraZoomMinusCommand()
		{
			super("cameraZoomMinus", AddToEndSingleStrategy.class);
		}

		@Override
		public final void apply(MvpView view)
		{
			((CombinedView)view).zoomToFitRoute();
		}
	}
	/**
	 * No fields. It is replaced by each newer instance and replays centerOnUser on attach.
	 */
	public final class CameraZoomPlusCommand extends ViewCommand
	{
		CameraZoomPlusCommand()
		{
			super("cameraZoomPlus", AddToEndSingleStrategy.class);
		}

		@Override
		public final void apply(MvpView view)
		{
			((CombinedView)view).centerOnUser();
		}
	}
	/**
	 * Holds the CustomMarkerModel for addCustomMarker.
	 */
	public final class AddFlagMarkerCommand extends ViewCommand
	{
		public final CustomMarkerModel customMarker;

		AddFlagMarkerCommand(CustomMarkerModel customMarker)
		{
			super("addFlagMarker", SkipStrategy.class);
			this.customMarker = customMarker;
		}

		@Override
		public final void apply(MvpView view)
		{
			((CombinedView)view).addCustomMarker(customMarker);
		}
	}
	/**
	 * No fields. It keeps the latest centerCamera call in the queue for replay.
	 */
	public final class HideCurrentLocationMarkerCommand extends ViewCommand
	{
		HideCurrentLocationMarkerCommand()
		{
			super("hideCurrentLocationMarker", AddToEndSingleStrategy.class);
		}

		@Override
		public final void apply(MvpView view)
		{
			((CombinedView)view).centerCamera();
		}
	}
	/**
	 * Holds the index and point for updateMarkerPosition.
	 */
	public final class AddMarkersCircleAddressCommand extends ViewCommand
	{
		public final int i;
		public final GeoPoint geoPoint;

		AddMarkersCircleAddressCommand(int i, GeoPoint geoPoint)
		{
			super("addMarkersCircleAddress", SkipStrategy.class);
			this.i = i;
			this.geoPoint = geoPoint;
		}

		@Override
		public final void apply(MvpView view)
		{
			((CombinedView)view).updateMarkerPosition(i, geoPoint);
		}
	}
	/**
	 * The constructor takes a raw List and stores it in the typed field unchecked. Its apply calls
	 * drawGpsRoute.
	 */
	public final class ShowRoutePolylineCommand extends ViewCommand
	{
		public final List<GeoPoint> routePoints;
		public final float zoom;

		ShowRoutePolylineCommand(List routePoints, float zoom)
		{
			super("showRoutePolyline", SkipStrategy.class);
			this.routePoints = routePoints;
			this.zoom = zoom;
		}

		@Override
		public final void apply(MvpView view)
		{
			((CombinedView)view).drawGpsRoute(routePoints, zoom);
		}
	}
	/**
	 * Holds two Locations and a double zoom for showRouteBetween.
	 */
	public final class RestoreMapLocationAndZoomLevelCommand extends ViewCommand
	{
		public final Location point1;
		public final Location point2;
		public final double zoom;

		RestoreMapLocationAndZoomLevelCommand(Location point1, Location point2, double zoom)
		{
			super("restoreMapLocationAndZoomLevel", SkipStrategy.class);
			this.point1 = point1;
			this.point2 = point2;
			this.zoom = zoom;
		}

		@Override
		public final void apply(MvpView view)
		{
			((CombinedView)view).showRouteBetween(point1, point2, zoom);
		}
	}
	/**
	 * No fields. It is queued while detached and removed after one apply.
	 */
	public final class ClearMapCommand extends ViewCommand
	{
		ClearMapCommand()
		{
			super("clearMap", OneExecutionStateStrategy.class);
		}

		@Override
		public final void apply(MvpView view)
		{
			((CombinedView)view).clearRoute();
		}
	}
	/**
	 * Holds the point list and float for drawGpsPath; the list is stored from a raw List
	 * parameter.
	 */
	public final class SetAutoZoomCommand extends ViewCommand
	{
		public final List<GeoPoint> routePoints;
		public final float bearing;

		SetAutoZoomCommand(List routePoints, float bearing)
		{
			super("setAutoZoom", SkipStrategy.class);
			this.routePoints = routePoints;
			this.bearing = bearing;
		}

		@Override
		public final void apply(MvpView view)
		{
			((CombinedView)view).drawGpsPath(routePoints, bearing);
		}
	}
	/**
	 * Holds the float passed to setBearing.
	 */
	public final class SetYCentrePaddingByDpCommand extends ViewCommand
	{
		public final float zoomDp;

		SetYCentrePaddingByDpCommand(float zoomDp)
		{
			super("setYCentrePaddingByDp", SkipStrategy.class);
			this.zoomDp = zoomDp;
		}

		@Override
		public final void apply(MvpView view)
		{
			((CombinedView)view).setBearing(zoomDp);
		}
	}
	/**
	 * Holds the float passed to setZoomLevel. Under OneExecutionStateStrategy it is applied once.
	 */
	public final class SetCopyrightOverlayPaddingBottomCommand extends ViewCommand
	{
		public final float paddingPixels;

		SetCopyrightOverlayPaddingBottomCommand(float paddingPixels)
		{
			super("setCopyrightOverlayPaddingBottom", OneExecutionStateStrategy.class);
			this.paddingPixels = paddingPixels;
		}

		@Override
		public final void apply(MvpView view)
		{
			((CombinedView)view).setZoomLevel(paddingPixels);
		}
	}
	/**
	 * AddToEndSingleStrategy keeps only the most recent instance, so replay sends just the last
	 * location to a new view.
	 */
	public final class UpdatePositionOfCurrentLocationMarkerCommand extends ViewCommand
	{
		public final Location location;

		UpdatePositionOfCurrentLocationMarkerCommand(Location location)
		{
			super("updatePositionOfCurrentLocationMarker", AddToEndSingleStrategy.class);
			this.location = location;
		}

		@Override
		public final void apply(MvpView view)
		{
			((CombinedView)view).updateUserLocation(location);
		}
	}
	/**
	 * Holds the Location for setCurrentLocation. Each instance is applied once.
	 */
	public final class ShowCurrentLocationMarkerCommand extends ViewCommand
	{
		public final Location location;

		ShowCurrentLocationMarkerCommand(Location location)
		{
			super("showCurrentLocationMarker", OneExecutionStateStrategy.class);
			this.location = location;
		}

		@Override
		public final void apply(MvpView view)
		{
			((CombinedView)view).setCurrentLocation(location);
		}
	}
	/**
	 * Holds the Marker for addCarMarker. It is queued while detached and applied once.
	 */
	public final class RemoveCarMarkerCommand extends ViewCommand
	{
		public final Marker car;

		RemoveCarMarkerCommand(Marker car)
		{
			super("removeCarMarker", OneExecutionStateStrategy.class);
			this.car = car;
		}

		@Override
		public final void apply(MvpView view)
		{
			((CombinedView)view).addCarMarker(car);
		}
	}
	/**
	 * Holds the Marker for addDriverMarker. It is queued while detached and applied once.
	 */
	public final class AddCarMarkerCommand extends ViewCommand
	{
		public final Marker car;

		AddCarMarkerCommand(Marker car)
		{
			super("addCarMarker", OneExecutionStateStrategy.class);
			this.car = car;
		}

		@Override
		public final void apply(MvpView view)
		{
			((CombinedView)view).addDriverMarker(car);
		}
	}
	/**
	 * Holds the Marker for removeDriverMarker. It is queued while detached and applied once.
	 */
	public final class ShowCarMarkerCommand extends ViewCommand
	{
		public final Marker car;

		ShowCarMarkerCommand(Marker car)
		{
			super("showCarMarker", OneExecutionStateStrategy.class);
			this.car = car;
		}

		@Override
		public final void apply(MvpView view)
		{
			((CombinedView)view).removeDriverMarker(car);
		}
	}
	/**
	 * Holds the Marker for updateDriverMarker. Every instance is kept until applied, so updates
	 * made while detached are not merged.
	 */
	public final class HideCarMarkerCommand extends ViewCommand
	{
		public final Marker car;

		HideCarMarkerCommand(Marker car)
		{
			super("hideCarMarker", OneExecutionStateStrategy.class);
			this.car = car;
		}

		@Override
		public final void apply(MvpView view)
		{
			((CombinedView)view).updateDriverMarker(car);
		}
	}
	/**
	 * Holds the Location for updateLocation. It is applied once.
	 */
	public final class MoveMapToPointInSearchOnMapScreenCommand extends ViewCommand
	{
		public final Location location;

		MoveMapToPointInSearchOnMapScreenCommand(Location location)
		{
			super("moveMapToPointInSearchOnMapScreen", OneExecutionStateStrategy.class);
			this.location = location;
		}

		@Override
		public final void apply(MvpView view)
		{
			((CombinedView)view).updateLocation(location);
		}
	}
	/**
	 * Holds the Location for followLocation. It is applied once.
	 */
	public final class MoveMapToPointCommand extends ViewCommand
	{
		public final Location location;

		MoveMapToPointCommand(Location location)
		{
			super("moveMapToPoint", OneExecutionStateStrategy.class);
			this.location = location;
		}

		@Override
		public final void apply(MvpView view)
		{
			((CombinedView)view).followLocation(location);
		}
	}
	/**
	 * No fields. It replays resetZoom once.
	 */
	public final class RestoreCopyrightCommand extends ViewCommand
	{
		RestoreCopyrightCommand()
		{
			super("restoreCopyright", OneExecutionStateStrategy.class);
		}

		@Override
		public final void apply(MvpView view)
		{
			((CombinedView)view).resetZoom();
		}
	}
	/**
	 * No fields. It replays showBlankOverlay but is never queued.
	 */
	public final class ShowNoServiceZoneCommand extends ViewCommand
	{
		ShowNoServiceZoneCommand()
		{
			super("showNoServiceZone", SkipStrategy.class);
		}

		@Override
		public final void apply(MvpView view)
		{
			((CombinedView)view).showBlankOverlay();
		}
	}
	/**
	 * No fields. It replays hideClickableOverlay but is never queued.
	 */
	public final class ShowContentCommand extends ViewCommand
	{
		ShowContentCommand()
		{
			super("showContent", SkipStrategy.class);
		}

		@Override
		public final void apply(MvpView view)
		{
			((CombinedView)view).hideClickableOverlay();
		}
	}
	/**
	 * No fields. It replays clearMapMarkers but is never queued.
	 */
	public final class SetDefaultTileSourceCommand extends ViewCommand
	{
		SetDefaultTileSourceCommand()
		{
			super("setDefaultTileSource", SkipStrategy.class);
		}

		@Override
		public final void apply(MvpView view)
		{
			((CombinedView)view).clearMapMarkers();
		}
	}
	/**
	 * No fields. It replays hidePickupMarker but is never queued under SkipStrategy.
	 */
	public final class SetYandexTileSourceCommand extends ViewCommand
	{
		SetYandexTileSourceCommand()
		{
			super("setYandexTileSource", SkipStrategy.class);
		}

		@Override
		public final void apply(MvpView view)
		{
			((CombinedView)view).hidePickupMarker();
		}
	}
	/**
	 * Holds the provider string for setMapProvider. Each instance is applied once, then dropped
	 * from the queue.
	 */
	public final class ReplaceMapCommand extends ViewCommand
	{
		public final String mapProvider;

		ReplaceMapCommand(String mapProvider)
		{
			super("replaceMap", OneExecutionStateStrategy.class);
			this.mapProvider = mapProvider;
		}

		@Override
		public final void apply(MvpView view)
		{
			((CombinedView)view).setMapProvider(mapProvider);
		}
	}
}
