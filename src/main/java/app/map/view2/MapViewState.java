/*
 * Sits between a presenter and any number of attached MapView2 screens. Each MapView2 call is
 * wrapped in a command object and passed to the shared viewCommands queue. It is then forwarded to
 * every view in the views collection and handed back to the queue. The command's Moxy state
 * strategy decides what the queue keeps: AddToEndSingleStrategy keeps the latest one of that
 * class, OneExecutionStateStrategy keeps it until delivered once, and SkipStrategy keeps nothing.
 * When no view is attached, the forwarding loop and afterApply are skipped, so kept commands wait
 * until MvpViewState replays them through each command's apply method on the next attach.
 */
package app.map.view2;

import android.location.Location;

import app.ride.Cost;
import app.ride.CustomMarkerModel;
import app.ride.Driver;
import app.ride.GeoPoint;
import app.ride.Marker;
import app.ride.PickupPointBubble;
import app.ride.PickupPointMarker;
import app.ride.RideOrder;
import app.order.OrderState;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Moxy view state: records each call as a command and replays it on the attached views.
 */

public final class MapViewState extends MvpViewState<MapView2> implements MapView2 {
	/**
	 * Every override below follows this same order: build the command, beforeApply, the no-view
	 * check, forwarding, afterApply. SetCostIntCommand uses AddToEndSingleStrategy, so beforeApply
	 * drops any earlier SetCostIntCommand and appends this one. After a cost change, only the
	 * latest cost text is replayed when a view attaches.
	 */
	@Override
	public void setCostInt(String cost) {
		// The command captures the argument now, so a replay long after this call still passes
		// this exact String reference to the view.
		SetCostIntCommand command = new SetCostIntCommand(cost);
		// Has to run before the hasNotView check. Moved after it, a call made while no screen is
		// attached would never reach the queue and could not be replayed when the screen comes
		// back.
		viewCommands.beforeApply(command);

		// The early return also skips afterApply. OneExecutionStateStrategy commands therefore
		// stay queued until a view attaches; AddToEndSingleStrategy commands stay queued either
		// way, and SkipStrategy commands are simply dropped.
		if (hasNotView())
			return;

		// Reaches every attached view. With two views attached, each receives the same cost String
		// in one pass.
		for (MapView2 view : views) {
			view.setCostInt(cost);
		}

		// The strategy's second hook. AddToEndSingleStrategy does nothing here, so the command
		// stays for future replays. OneExecutionStateStrategy removes it here, which is why its
		// commands reach a live view only once.
		viewCommands.afterApply(command);
	}

	/**
	 * Kept by AddToEndSingleStrategy, so each later attach starts the animation again. Two calls
	 * between attaches leave a single queued command, not two.
	 */
	@Override
	public void activateLottieAnimation() {
		ActivateLottieAnimationCommand command = new ActivateLottieAnimationCommand();
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.activateLottieAnimation();
		}

		viewCommands.afterApply(command);
	}

	/**
	 * SkipStrategy keeps nothing, so a showChat made while no view is attached is lost for good.
	 * Because hideChat is also skipped, a new view's chat visibility comes from whatever that view
	 * does on its own, not from these calls.
	 */
	@Override
	public void showChat() {
		ShowChatCommand command = new ShowChatCommand();
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.showChat();
		}

		viewCommands.afterApply(command);
	}

	/**
	 * OneExecutionStateStrategy: if no view is attached, this removal waits in the queue behind
	 * any earlier add, show or hide car-marker commands. It is applied in call order to the next
	 * view that attaches and is then dropped from the queue.
	 */
	@Override
	public void removeCarMarker(Marker car) {
		RemoveCarMarkerCommand command = new RemoveCarMarkerCommand(car);
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.removeCarMarker(car);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Skipped while detached. A flag marker added with no view present is never drawn by a later
	 * replay, so the caller must add it again after attach.
	 */
	@Override
	public void addFlagMarker(CustomMarkerModel marker) {
		AddFlagMarkerCommand command = new AddFlagMarkerCommand(marker);
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.addFlagMarker(marker);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * OneExecutionStateStrategy, so a clear issued while detached is still delivered once.
	 * Commands are queued in call order: clearMap followed by addCarMarker while detached replays
	 * as clear then add, leaving the car marker on the new view.
	 */
	@Override
	public void clearMap() {
		ClearMapCommand command = new ClearMapCommand();
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.clearMap();
		}

		viewCommands.afterApply(command);
	}

	/**
	 * SkipStrategy, like setDefaultTileSource. A tile-source switch made while detached is not
	 * replayed, whereas replaceMap uses OneExecutionStateStrategy and does survive a detach.
	 */
	@Override
	public void setYandexTileSource() {
		SetYandexTileSourceCommand command = new SetYandexTileSourceCommand();
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.setYandexTileSource();
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Skipped when detached. The bubble reference is passed straight through, so the view receives
	 * the same PickupPointBubble object that the caller holds.
	 */
	@Override
	public void hidePickupPointBubbleMarkerWithAnim(PickupPointBubble bubbleMarker) {
		HidePickupPointBubbleMarkerWithAnimCommand command = new HidePickupPointBubbleMarkerWithAnimCommand(bubbleMarker);
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.hidePickupPointBubbleMarkerWithAnim(bubbleMarker);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * The phone String goes straight to every attached view. With SkipStrategy, a dialer request
	 * made while detached is dropped instead of opening on the next attach.
	 */
	@Override
	public void showCallDriverDialer(String phone) {
		ShowCallDriverDialerCommand command = new ShowCallDriverDialerCommand(phone);
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.showCallDriverDialer(phone);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Not kept. Removing the route while detached does not carry over, so a route drawn earlier by
	 * a live view stays on that view.
	 */
	@Override
	public void removeRoute() {
		RemoveRouteCommand command = new RemoveRouteCommand();
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.removeRoute();
		}

		viewCommands.afterApply(command);
	}

	/**
	 * All three values go to the views together and are not stored. After a reattach, the price
	 * fields are filled only by the stored calls setCostInt, setSign, setCostReminder and
	 * setCostPrefixText, not by this one.
	 */
	@Override
	public void setPriceFields(Cost priceInfo, BigDecimal currentPrice, String currencySign) {
		SetPriceFieldsCommand command = new SetPriceFieldsCommand(priceInfo, currentPrice, currencySign);
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.setPriceFields(priceInfo, currentPrice, currencySign);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * SkipStrategy: the polyline is drawn only on views attached at this moment. The command holds
	 * the caller's List reference as assigned, with no copy made here, so later changes to that
	 * list would be visible to apply.
	 */
	@Override
	public void showRoutePolyline(List<GeoPoint> route, float zoomPadding) {
		ShowRoutePolylineCommand command = new ShowRoutePolylineCommand(route, zoomPadding);
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.showRoutePolyline(route, zoomPadding);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * The padding value is handed through unchanged; this class does no dp-to-pixel conversion.
	 * With SkipStrategy, it is not restored on reattach.
	 */
	@Override
	public void setYCentrePaddingByDp(float topPadding) {
		SetYCentrePaddingByDpCommand command = new SetYCentrePaddingByDpCommand(topPadding);
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.setYCentrePaddingByDp(topPadding);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Skipped when detached; the marker object passed in is the one each view receives.
	 */
	@Override
	public void hidePickupPointMarker(PickupPointMarker pickupPointMarker) {
		HidePickupPointMarkerCommand command = new HidePickupPointMarkerCommand(pickupPointMarker);
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.hidePickupPointMarker(pickupPointMarker);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Not queued. A bubble removal requested with no view attached has no effect on a later view.
	 */
	@Override
	public void removePickupPointBubbleMarker(PickupPointBubble bubbleMarker) {
		RemovePickupPointBubbleMarkerCommand command = new RemovePickupPointBubbleMarkerCommand(bubbleMarker);
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.removePickupPointBubbleMarker(bubbleMarker);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * SkipStrategy: the default tile source is applied only to views attached now.
	 */
	@Override
	public void setDefaultTileSource() {
		SetDefaultTileSourceCommand command = new SetDefaultTileSourceCommand();
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.setDefaultTileSource();
		}

		viewCommands.afterApply(command);
	}

	/**
	 * AddToEndSingleStrategy keeps one CameraZoomPlusCommand. Three quick calls while detached
	 * therefore replay as a single zoom step, and the stored command replays again on every later
	 * attach. CameraZoomMinusCommand is a different class, so one plus and one minus can both be
	 * queued, replayed in the order they were last added.
	 */
	@Override
	public void cameraZoomPlus() {
		CameraZoomPlusCommand command = new CameraZoomPlusCommand();
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.cameraZoomPlus();
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Skipped: a showContent made while detached is not delivered later.
	 */
	@Override
	public void showContent() {
		ShowContentCommand command = new ShowContentCommand();
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.showContent();
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Kept by AddToEndSingleStrategy and not removed after delivery, so every later attach calls
	 * dismissDialogs again on the new view.
	 */
	@Override
	public void dismissDialogs() {
		DismissDialogsCommand command = new DismissDialogsCommand();
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.dismissDialogs();
		}

		viewCommands.afterApply(command);
	}

	/**
	 * AddToEndSingleStrategy keeps only the most recent ActivateWidgetCommand with its RideOrder
	 * reference. If order A and then order B are activated, a reattach replays only B.
	 */
	@Override
	public void activateWidget(RideOrder widget) {
		ActivateWidgetCommand command = new ActivateWidgetCommand(widget);
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.activateWidget(widget);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Skipped when detached; the marker is not drawn by a replay.
	 */
	@Override
	public void addPickupPointMarker(PickupPointMarker pickupPointMarker) {
		AddPickupPointMarkerCommand command = new AddPickupPointMarkerCommand(pickupPointMarker);
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.addPickupPointMarker(pickupPointMarker);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Only the last search-info text survives in the queue. For example, calls with "a" and then
	 * "b" leave one command, and a reattach shows "b".
	 */
	@Override
	public void updateOrderStatusSearchInfoText(String text) {
		UpdateOrderStatusSearchInfoTextCommand command = new UpdateOrderStatusSearchInfoTextCommand(text);
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.updateOrderStatusSearchInfoText(text);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * AddToEndSingleStrategy matches earlier commands by class, not by tag. The "updateUIScreen"
	 * tag spelling has no effect on which command replaces which, and only the latest OrderState
	 * is replayed.
	 */
	@Override
	public void updateUiScreen(OrderState orderState) {
		UpdateUiScreenCommand command = new UpdateUiScreenCommand(orderState);
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.updateUiScreen(orderState);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Stays in the queue after delivery, so each later attach calls showCancelOrderAlertDialog
	 * again. The queue holds at most one of these commands.
	 */
	@Override
	public void showCancelOrderAlertDialog() {
		ShowCancelOrderAlertDialogCommand command = new ShowCancelOrderAlertDialogCommand();
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.showCancelOrderAlertDialog();
		}

		viewCommands.afterApply(command);
	}

	/**
	 * The last flag wins. Calls with true then false leave one SetClickableCommand holding false,
	 * which is what a reattached view receives.
	 */
	@Override
	public void setClickable(boolean flag) {
		SetClickableCommand command = new SetClickableCommand(flag);
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.setClickable(flag);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Latest car colour String only. Earlier colours are replaced in the queue, not accumulated.
	 */
	@Override
	public void updateCarColor(String carColor) {
		UpdateCarColorCommand command = new UpdateCarColorCommand(carColor);
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.updateCarColor(carColor);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Both Location references and the zoom level are forwarded as given, with no checks in this
	 * class. SkipStrategy means a restore requested while detached is not carried to the next
	 * view.
	 */
	@Override
	public void restoreMapLocationAndZoomLevel(Location location,
                                               Location nullLoc, double locationZoomLevel) {
		RestoreMapLocationAndZoomLevelCommand command = new RestoreMapLocationAndZoomLevelCommand(location, nullLoc, locationZoomLevel);
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.restoreMapLocationAndZoomLevel(location, nullLoc, locationZoomLevel);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * OneExecutionStateStrategy, whereas updatePositionOfCurrentLocationMarker is
	 * AddToEndSingleStrategy. If both are called while detached, a reattach replays the show once,
	 * followed by the latest position update.
	 */
	@Override
	public void showCurrentLocationMarker(Location location) {
		ShowCurrentLocationMarkerCommand command = new ShowCurrentLocationMarkerCommand(location);
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.showCurrentLocationMarker(location);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * OneExecutionStateStrategy: the map replacement with this tile-source name reaches the next
	 * attached view once. Two calls while detached queue two commands, replayed in order.
	 */
	@Override
	public void replaceMap(String tileSourceName) {
		ReplaceMapCommand command = new ReplaceMapCommand(tileSourceName);
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.replaceMap(tileSourceName);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Skipped: the bubble marker is added only to views present now.
	 */
	@Override
	public void addPickupPointBubbleMarker(PickupPointBubble bubbleMarker) {
		AddPickupPointBubbleMarkerCommand command = new AddPickupPointBubbleMarkerCommand(bubbleMarker);
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.addPickupPointBubbleMarker(bubbleMarker);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Kept as the single latest ActivateMapCommand and replayed on every later attach.
	 */
	@Override
	public void activateMap() {
		ActivateMapCommand command = new ActivateMapCommand();
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.activateMap();
		}

		viewCommands.afterApply(command);
	}

	/**
	 * The latest alias String is stored and replayed. Together with updateCarColor and
	 * updateCarRegNum, this rebuilds the car details on a reattached view.
	 */
	@Override
	public void updateCarAlias(String carAlias) {
		UpdateCarAliasCommand command = new UpdateCarAliasCommand(carAlias);
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.updateCarAlias(carAlias);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Skipped when no view is attached, so the error message is not shown later.
	 */
	@Override
	public void showCallDriverErrorMessage() {
		ShowCallDriverErrorMessageCommand command = new ShowCallDriverErrorMessageCommand();
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.showCallDriverErrorMessage();
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Not queued; the bubble is shown only on currently attached views.
	 */
	@Override
	public void showPickupPointBubbleMarker(PickupPointBubble bubbleMarker) {
		ShowPickupPointBubbleMarkerCommand command = new ShowPickupPointBubbleMarkerCommand(bubbleMarker);
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.showPickupPointBubbleMarker(bubbleMarker);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * AddToEndSingleStrategy keeps only the latest hasAlias flag for replay.
	 */
	@Override
	public void showOrderStateItemCarCont(boolean hasAlias) {
		ShowOrderStateItemCarContCommand command = new ShowOrderStateItemCarContCommand(hasAlias);
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.showOrderStateItemCarCont(hasAlias);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * SkipStrategy, like showChatBadge: badge changes made while detached are not replayed.
	 */
	@Override
	public void hideChatBadge() {
		HideChatBadgeCommand command = new HideChatBadgeCommand();
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.hideChatBadge();
		}

		viewCommands.afterApply(command);
	}

	/**
	 * SkipStrategy suits frequent position updates: none are stored, so nothing piles up in the
	 * queue. A position sent while detached, for example index 5 at 120 metres, is simply not
	 * delivered.
	 */
	@Override
	public void addPolylinePosition(int index, float distanceInMetres, GeoPoint polylinePosition) {
		AddPolylinePositionCommand command = new AddPolylinePositionCommand(index, distanceInMetres, polylinePosition);
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.addPolylinePosition(index, distanceInMetres, polylinePosition);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Latest currency sign only, replayed on attach alongside the stored cost commands.
	 */
	@Override
	public void setSign(String currencySign) {
		SetSignCommand command = new SetSignCommand(currencySign);
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.setSign(currencySign);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Skipped: the fixed price and sign reach only the attached views and are not restored.
	 */
	@Override
	public void changeFixedPrice(BigDecimal fixPrice, String currencySign) {
		ChangeFixedPriceCommand command = new ChangeFixedPriceCommand(fixPrice, currencySign);
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.changeFixedPrice(fixPrice, currencySign);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Counterpart of cameraZoomPlus. One CameraZoomMinusCommand at most is kept and replayed on
	 * each attach.
	 */
	@Override
	public void cameraZoomMinus() {
		CameraZoomMinusCommand command = new CameraZoomMinusCommand();
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.cameraZoomMinus();
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Stores the latest remaining-cost String for the panel; earlier values are replaced.
	 */
	@Override
	public void setCostReminder(String remainingOrderCostForPanel) {
		SetCostReminderCommand command = new SetCostReminderCommand(remainingOrderCostForPanel);
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.setCostReminder(remainingOrderCostForPanel);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Latest registration number only, replayed on reattach.
	 */
	@Override
	public void updateCarRegNum(String carRegNum) {
		UpdateCarRegNumCommand command = new UpdateCarRegNumCommand(carRegNum);
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.updateCarRegNum(carRegNum);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Skipped when detached, so the dialog never opens later from this call.
	 */
	@Override
	public void showCallDriverViaServerDialog() {
		ShowCallDriverViaServerDialogCommand command = new ShowCallDriverViaServerDialogCommand();
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.showCallDriverViaServerDialog();
		}

		viewCommands.afterApply(command);
	}

	/**
	 * AddToEndSingleStrategy collapses repeated updates. A hundred location fixes while detached
	 * leave one command, and a reattach moves the marker once, to the last location.
	 */
	@Override
	public void updatePositionOfCurrentLocationMarker(Location location) {
		UpdatePositionOfCurrentLocationMarkerCommand command = new UpdatePositionOfCurrentLocationMarkerCommand(location);
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.updatePositionOfCurrentLocationMarker(location);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * SkipStrategy, as is hideEditOrderButton, so the button's visibility is not restored by a
	 * replay.
	 */
	@Override
	public void showEditOrderButton() {
		ShowEditOrderButtonCommand command = new ShowEditOrderButtonCommand();
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.showEditOrderButton();
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Skipped: the camera animation to the pickup point runs only on views attached now.
	 */
	@Override
	public void smoothMoveToPickupPoint(PickupPointMarker pickupPoint) {
		SmoothMoveToPickupPointCommand command = new SmoothMoveToPickupPointCommand(pickupPoint);
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.smoothMoveToPickupPoint(pickupPoint);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Kept per class, not per state. Descriptions for two different OrderState values leave only
	 * the last one in the queue.
	 */
	@Override
	public void updateOrderStateDescription(OrderState state, String text) {
		UpdateOrderStateDescriptionCommand command = new UpdateOrderStateDescriptionCommand(state, text);
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.updateOrderStateDescription(state, text);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Skipped, as is its show counterpart; neither is restored on reattach.
	 */
	@Override
	public void hideDispatcherCallButton() {
		HideDispatcherCallButtonCommand command = new HideDispatcherCallButtonCommand();
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.hideDispatcherCallButton();
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Not replayed; applies only to views attached now.
	 */
	@Override
	public void hideEditOrderButton() {
		HideEditOrderButtonCommand command = new HideEditOrderButtonCommand();
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.hideEditOrderButton();
		}

		viewCommands.afterApply(command);
	}

	/**
	 * OneExecutionStateStrategy: the menu status is delivered once, to a live view or to the next
	 * one that attaches, and is then removed.
	 */
	@Override
	public void setOrderDelayMenuStatus(boolean status) {
		SetOrderDelayMenuStatusCommand command = new SetOrderDelayMenuStatusCommand(status);
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.setOrderDelayMenuStatus(status);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Skipped when detached.
	 */
	@Override
	public void showDispatcherCallButton() {
		ShowDispatcherCallButtonCommand command = new ShowDispatcherCallButtonCommand();
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.showDispatcherCallButton();
		}

		viewCommands.afterApply(command);
	}

	/**
	 * OneExecutionStateStrategy: a car marker added while detached is queued and drawn once on the
	 * next attach. It keeps its place relative to other queued car-marker commands.
	 */
	@Override
	public void addCarMarker(Marker car) {
		AddCarMarkerCommand command = new AddCarMarkerCommand(car);
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.addCarMarker(car);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * The command's constructor takes (color, size), the reverse of this method's (size, color),
	 * so the arguments are swapped here. For example, setCostPrefixTextSize(14f, 0xFF000000)
	 * builds CostPrefixTextSizeCommand(0xFF000000, 14f), whose apply restores the order (14f,
	 * 0xFF000000).
	 */
	@Override
	public void setCostPrefixTextSize(float size, int color) {
		CostPrefixTextSizeCommand command = new CostPrefixTextSizeCommand(color, size);
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.setCostPrefixTextSize(size, color);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Latest payment text only, replayed with setPaymentIconDrawable on attach.
	 */
	@Override
	public void setPaymentText(String paymentType) {
		SetPaymentTextCommand command = new SetPaymentTextCommand(paymentType);
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.setPaymentText(paymentType);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * AddToEndSingleStrategy keeps the latest prefix text. Replacement is by class, so the
	 * "costPrefixText" tag does not affect it.
	 */
	@Override
	public void setCostPrefixText(String prefixText) {
		CostPrefixTextCommand command = new CostPrefixTextCommand(prefixText);
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.setCostPrefixText(prefixText);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Skipped: a badge shown while detached is not shown later.
	 */
	@Override
	public void showChatBadge() {
		ShowChatBadgeCommand command = new ShowChatBadgeCommand();
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.showChatBadge();
		}

		viewCommands.afterApply(command);
	}

	/**
	 * OneExecutionStateStrategy, like setCopyrightOverlayPaddingBottom. If both are queued while
	 * detached, they replay once each, in call order.
	 */
	@Override
	public void restoreCopyright() {
		RestoreCopyrightCommand command = new RestoreCopyrightCommand();
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.restoreCopyright();
		}

		viewCommands.afterApply(command);
	}

	/**
	 * The Locale is forwarded as given. SkipStrategy means the dialog is not opened on a later
	 * attach.
	 */
	@Override
	public void showChooseCallTypeDialog(Locale phoneLocale) {
		ShowChooseCallTypeDialogCommand command = new ShowChooseCallTypeDialogCommand(phoneLocale);
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.showChooseCallTypeDialog(phoneLocale);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Skipped, as is hideFixPriceDialogSceneRoot; the root's visibility is not restored.
	 */
	@Override
	public void showFixPriceDialogSceneRoot() {
		ShowFixPriceDialogSceneRootCommand command = new ShowFixPriceDialogSceneRootCommand();
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.showFixPriceDialogSceneRoot();
		}

		viewCommands.afterApply(command);
	}

	/**
	 * The details String is passed straight through and not stored.
	 */
	@Override
	public void showComment(String clientDetails) {
		ShowCommentCommand command = new ShowCommentCommand(clientDetails);
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.showComment(clientDetails);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Skipped when detached, so no replay shows the no-service-zone state.
	 */
	@Override
	public void showNoServiceZone() {
		ShowNoServiceZoneCommand command = new ShowNoServiceZoneCommand();
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.showNoServiceZone();
		}

		viewCommands.afterApply(command);
	}

	/**
	 * OneExecutionStateStrategy: queued in order with the other car-marker commands while
	 * detached, and delivered once.
	 */
	@Override
	public void showCarMarker(Marker car) {
		ShowCarMarkerCommand command = new ShowCarMarkerCommand(car);
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.showCarMarker(car);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Both arguments go to the views together. With SkipStrategy, the bottom sheet opens only on
	 * views attached now.
	 */
	@Override
	public void showOrderChangeBottomSheet(OrderState orderState, boolean isOrderEditable) {
		ShowOrderChangeBottomSheetCommand command = new ShowOrderChangeBottomSheetCommand(orderState, isOrderEditable);
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.showOrderChangeBottomSheet(orderState, isOrderEditable);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * The bonuses String is not stored, unlike the cost text setters.
	 */
	@Override
	public void setPaidByBonuses(String bonusesUsed) {
		SetPaidByBonusesCommand command = new SetPaidByBonusesCommand(bonusesUsed);
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.setPaidByBonuses(bonusesUsed);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Skipped: the fix-price button scene is shown only on attached views.
	 */
	@Override
	public void showFixPriceButtonScene() {
		ShowFixPriceButtonSceneCommand command = new ShowFixPriceButtonSceneCommand();
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.showFixPriceButtonScene();
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Skipped when detached, like the other fix-price scene calls.
	 */
	@Override
	public void showFixPriceDialogScene() {
		ShowFixPriceDialogSceneCommand command = new ShowFixPriceDialogSceneCommand();
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.showFixPriceDialogScene();
		}

		viewCommands.afterApply(command);
	}

	/**
	 * AddToEndSingleStrategy keeps the hide for replay, while showCurrentLocationMarker is
	 * delivered once and dropped. After a show and then a hide with a view attached, a later
	 * attach replays only the hide.
	 */
	@Override
	public void hideCurrentLocationMarker() {
		HideCurrentLocationMarkerCommand command = new HideCurrentLocationMarkerCommand();
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.hideCurrentLocationMarker();
		}

		viewCommands.afterApply(command);
	}

	/**
	 * The int drawable resource id is stored as the latest one and replayed on attach.
	 */
	@Override
	public void setPaymentIconDrawable(int drawableRes) {
		SetPaymentIconDrawableCommand command = new SetPaymentIconDrawableCommand(drawableRes);
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.setPaymentIconDrawable(drawableRes);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * The id and point are forwarded together. With SkipStrategy, a circle added while detached is
	 * not drawn later.
	 */
	@Override
	public void addMarkersCircleAddress(int markersCircleAddressId, GeoPoint address) {
		AddMarkersCircleAddressCommand command = new AddMarkersCircleAddressCommand(markersCircleAddressId, address);
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.addMarkersCircleAddress(markersCircleAddressId, address);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Skipped: custom markers added while detached are lost.
	 */
	@Override
	public void addCustomMarker(CustomMarkerModel marker) {
		AddCustomMarkerCommand command = new AddCustomMarkerCommand(marker);
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.addCustomMarker(marker);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * OneExecutionStateStrategy: the hide waits in the queue while detached and runs once on the
	 * next attached view.
	 */
	@Override
	public void hideCarMarker(Marker marker) {
		HideCarMarkerCommand command = new HideCarMarkerCommand(marker);
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.hideCarMarker(marker);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Like showRoutePolyline, the command keeps the caller's List reference. SkipStrategy means
	 * auto-zoom is applied only to views attached now.
	 */
	@Override
	public void setAutoZoom(List<GeoPoint> route, float zoomPadding) {
		SetAutoZoomCommand command = new SetAutoZoomCommand(route, zoomPadding);
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.setAutoZoom(route, zoomPadding);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * The int state is stored as the latest one and replayed, so a reattached view receives the
	 * last panel state requested.
	 */
	@Override
	public void setStateBottomPanel(int newState) {
		SetStateBottomPanelCommand command = new SetStateBottomPanelCommand(newState);
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.setStateBottomPanel(newState);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Both the Driver and the inThisOrder flag are forwarded together and not stored.
	 */
	@Override
	public void addDriverMarker(Driver marker, boolean inThisOrder) {
		AddDriverMarkerCommand command = new AddDriverMarkerCommand(marker, inThisOrder);
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.addDriverMarker(marker, inThisOrder);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * OneExecutionStateStrategy: the padding reaches the next attached view once and is then
	 * dropped.
	 */
	@Override
	public void setCopyrightOverlayPaddingBottom(float bottomPadding) {
		SetCopyrightOverlayPaddingBottomCommand command = new SetCopyrightOverlayPaddingBottomCommand(bottomPadding);
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.setCopyrightOverlayPaddingBottom(bottomPadding);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * OneExecutionStateStrategy: the move is delivered once, to a live view or to the next one
	 * that attaches.
	 */
	@Override
	public void moveMapToPointInSearchOnMapScreen(Location location) {
		MoveMapToPointInSearchOnMapScreenCommand command = new MoveMapToPointInSearchOnMapScreenCommand(location);
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.moveMapToPointInSearchOnMapScreen(location);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Skipped when detached.
	 */
	@Override
	public void removePickupPointMarker(PickupPointMarker pickupPointMarker) {
		RemovePickupPointMarkerCommand command = new RemovePickupPointMarkerCommand(pickupPointMarker);
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.removePickupPointMarker(pickupPointMarker);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * AddToEndSingleStrategy: the latest result id stays queued and is replayed on each later
	 * attach.
	 */
	@Override
	public void showResultCancelOrder(int resultId) {
		ShowResultCancelOrderCommand command = new ShowResultCancelOrderCommand(resultId);
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.showResultCancelOrder(resultId);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Skipped: hiding the root is not carried to a later view.
	 */
	@Override
	public void hideFixPriceDialogSceneRoot() {
		HideFixPriceDialogSceneRootCommand command = new HideFixPriceDialogSceneRootCommand();
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.hideFixPriceDialogSceneRoot();
		}

		viewCommands.afterApply(command);
	}

	/**
	 * SkipStrategy: a hideChat while detached is dropped.
	 */
	@Override
	public void hideChat() {
		HideChatCommand command = new HideChatCommand();
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.hideChat();
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Skipped: the marker is shown only on attached views.
	 */
	@Override
	public void showPickupPointMarker(PickupPointMarker pickupPointMarker) {
		ShowPickupPointMarkerCommand command = new ShowPickupPointMarkerCommand(pickupPointMarker);
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.showPickupPointMarker(pickupPointMarker);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * OneExecutionStateStrategy: queued while detached and applied once on attach, in order with
	 * other queued commands such as clearMap.
	 */
	@Override
	public void moveMapToPoint(Location location) {
		MoveMapToPointCommand command = new MoveMapToPointCommand(location);
		viewCommands.beforeApply(command);

		if (hasNotView())
			return;

		for (MapView2 view : views) {
			view.moveMapToPoint(location);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Non-static inner class, so each instance also holds a reference to the enclosing
	 * MapViewState. The same holds for every command class below.
	 */
	public class SetOrderDelayMenuStatusCommand extends ViewCommand<MapView2> {
		public final boolean status;

		SetOrderDelayMenuStatusCommand(boolean status) {
			// The tag string is passed to ViewCommand. OneExecutionStateStrategy adds the command
			// in beforeApply and removes it in afterApply.
			super("setOrderDelayMenuStatus", OneExecutionStateStrategy.class);
			this.status = status;
		}

		/**
		 * Called on replay by MvpViewState with the stored flag, mirroring the outer
		 * setOrderDelayMenuStatus forwarding.
		 */
		@Override
		public void apply(MapView2 mvpView) {
			mvpView.setOrderDelayMenuStatus(status);
		}
	}

	/**
	 * Holds the three values of one polyline update. It is built per call but never stored,
	 * because of its strategy.
	 */
	public class AddPolylinePositionCommand extends ViewCommand<MapView2> {
		public final int index;
		public final float distanceInMetres;
		public final GeoPoint polylinePosition;

		AddPolylinePositionCommand(int index, float distanceInMetres, GeoPoint polylinePosition) {
			// SkipStrategy leaves the queue untouched, so this command's apply is not reached
			// through a replay.
			super("addPolylinePosition", SkipStrategy.class);
			this.index = index;
			this.distanceInMetres = distanceInMetres;
			this.polylinePosition = polylinePosition;
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.addPolylinePosition(index, distanceInMetres, polylinePosition);
		}
	}

	/**
	 * A no-argument command, so there is nothing to capture.
	 */
	public class RemoveRouteCommand extends ViewCommand<MapView2> {
		RemoveRouteCommand() {
			super("removeRoute", SkipStrategy.class);
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.removeRoute();
		}
	}

	/**
	 * Keeps the PickupPointMarker reference as given.
	 */
	public class SmoothMoveToPickupPointCommand extends ViewCommand<MapView2> {
		public final PickupPointMarker pickupPoint;

		SmoothMoveToPickupPointCommand(PickupPointMarker pickupPoint) {
			super("smoothMoveToPickupPoint", SkipStrategy.class);
			this.pickupPoint = pickupPoint;
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.smoothMoveToPickupPoint(pickupPoint);
		}
	}

	public class ShowPickupPointMarkerCommand extends ViewCommand<MapView2> {
		public final PickupPointMarker pickupPoint;

		ShowPickupPointMarkerCommand(PickupPointMarker pickupPoint) {
			super("showPickupPointMarker", SkipStrategy.class);
			this.pickupPoint = pickupPoint;
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.showPickupPointMarker(pickupPoint);
		}
	}

	public class HidePickupPointMarkerCommand extends ViewCommand<MapView2> {
		public final PickupPointMarker pickupPoint;

		HidePickupPointMarkerCommand(PickupPointMarker pickupPoint) {
			super("hidePickupPointMarker", SkipStrategy.class);
			this.pickupPoint = pickupPoint;
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.hidePickupPointMarker(pickupPoint);
		}
	}

	public class RemovePickupPointMarkerCommand extends ViewCommand<MapView2> {
		public final PickupPointMarker pickupPoint;

		RemovePickupPointMarkerCommand(PickupPointMarker pickupPoint) {
			super("removePickupPointMarker", SkipStrategy.class);
			this.pickupPoint = pickupPoint;
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.removePickupPointMarker(pickupPoint);
		}
	}

	public class AddPickupPointMarkerCommand extends ViewCommand<MapView2> {
		public final PickupPointMarker pickupPoint;

		AddPickupPointMarkerCommand(PickupPointMarker pickupPoint) {
			super("addPickupPointMarker", SkipStrategy.class);
			this.pickupPoint = pickupPoint;
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.addPickupPointMarker(pickupPoint);
		}
	}

	/**
	 * Holds the bubble passed to hidePickupPointBubbleMarkerWithAnim.
	 */
	public class HidePickupPointBubbleMarkerWithAnimCommand
			extends ViewCommand<MapView2> {
		public final PickupPointBubble bubbleMarker;

		HidePickupPointBubbleMarkerWithAnimCommand(PickupPointBubble bubbleMarker) {
			super("hidePickupPointBubbleMarkerWithAnim", SkipStrategy.class);
			this.bubbleMarker = bubbleMarker;
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.hidePickupPointBubbleMarkerWithAnim(bubbleMarker);
		}
	}

	public class ShowPickupPointBubbleMarkerCommand
			extends ViewCommand<MapView2> {
		public final PickupPointBubble bubbleMarker;

		ShowPickupPointBubbleMarkerCommand(PickupPointBubble bubbleMarker) {
			super("showPickupPointBubbleMarker", SkipStrategy.class);
			this.bubbleMarker = bubbleMarker;
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.showPickupPointBubbleMarker(bubbleMarker);
		}
	}

	public class RemovePickupPointBubbleMarkerCommand
			extends ViewCommand<MapView2> {
		public final PickupPointBubble bubbleMarker;

		RemovePickupPointBubbleMarkerCommand(PickupPointBubble bubbleMarker) {
			super("removePickupPointBubbleMarker", SkipStrategy.class);
			this.bubbleMarker = bubbleMarker;
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.removePickupPointBubbleMarker(bubbleMarker);
		}
	}

	public class AddPickupPointBubbleMarkerCommand
			extends ViewCommand<MapView2> {
		public final PickupPointBubble bubbleMarker;

		AddPickupPointBubbleMarkerCommand(PickupPointBubble bubbleMarker) {
			super("addPickupPointBubbleMarker", SkipStrategy.class);
			this.bubbleMarker = bubbleMarker;
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.addPickupPointBubbleMarker(bubbleMarker);
		}
	}

	/**
	 * The tag "isEnabledClickable" differs from the method name. AddToEndSingleStrategy compares
	 * classes, so replacement still works, one SetClickableCommand at a time.
	 */
	public class SetClickableCommand extends ViewCommand<MapView2> {
		public final boolean flag;

		SetClickableCommand(boolean flag) {
			// Any tag-based strategy would match this command on "isEnabledClickable", not on
			// "setClickable".
			super("isEnabledClickable", AddToEndSingleStrategy.class);
			this.flag = flag;
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.setClickable(flag);
		}
	}

	/**
	 * Carries both the Driver and the inThisOrder flag, so a direct apply passes them together.
	 */
	public class AddDriverMarkerCommand extends ViewCommand<MapView2> {
		public final Driver marker;
		public final boolean inThisOrder;

		AddDriverMarkerCommand(Driver marker, boolean inThisOrder) {
			super("addDriverMarker", SkipStrategy.class);
			this.marker = marker;
			this.inThisOrder = inThisOrder;
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.addDriverMarker(marker, inThisOrder);
		}
	}

	public class AddCustomMarkerCommand extends ViewCommand<MapView2> {
		public final CustomMarkerModel marker;

		AddCustomMarkerCommand(CustomMarkerModel marker) {
			super("addCustomMarker", SkipStrategy.class);
			this.marker = marker;
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.addCustomMarker(marker);
		}
	}

	/**
	 * Without arguments, each replay performs the same zoom-out step.
	 */
	public class CameraZoomMinusCommand extends ViewCommand<MapView2> {
		CameraZoomMinusCommand() {
			// AddToEndSingleStrategy keeps this instance until a newer CameraZoomMinusCommand
			// replaces it.
			super("cameraZoomMinus", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.cameraZoomMinus();
		}
	}

	public class CameraZoomPlusCommand extends ViewCommand<MapView2> {
		CameraZoomPlusCommand() {
			super("cameraZoomPlus", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.cameraZoomPlus();
		}
	}

	public class AddFlagMarkerCommand extends ViewCommand<MapView2> {
		public final CustomMarkerModel marker;

		AddFlagMarkerCommand(CustomMarkerModel marker) {
			super("addFlagMarker", SkipStrategy.class);
			this.marker = marker;
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.addFlagMarker(marker);
		}
	}

	/**
	 * Stored under AddToEndSingleStrategy; see the interplay with
	 * ShowCurrentLocationMarkerCommand.
	 */
	public class HideCurrentLocationMarkerCommand extends ViewCommand<MapView2> {
		HideCurrentLocationMarkerCommand() {
			super("hideCurrentLocationMarker", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.hideCurrentLocationMarker();
		}
	}

	public class AddMarkersCircleAddressCommand extends ViewCommand<MapView2> {
		public final int markersCircleAddressId;
		public final GeoPoint address;

		AddMarkersCircleAddressCommand(int markersCircleAddressId, GeoPoint address) {
			super("addMarkersCircleAddress", SkipStrategy.class);
			this.markersCircleAddressId = markersCircleAddressId;
			this.address = address;
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.addMarkersCircleAddress(markersCircleAddressId, address);
		}
	}

	/**
	 * Holds the route reference and padding; apply passes both to showRoutePolyline.
	 */
	public class ShowRoutePolylineCommand extends ViewCommand<MapView2> {
		public final List<GeoPoint> route;
		public final float zoomPadding;

		ShowRoutePolylineCommand(List<GeoPoint> route, float zoomPadding) {
			super("showRoutePolyline", SkipStrategy.class);
			this.route = route;
			this.zoomPadding = zoomPadding;
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.showRoutePolyline(route, zoomPadding);
		}
	}

	/**
	 * Stores both Location references and the zoom level exactly as received.
	 */
	public class RestoreMapLocationAndZoomLevelCommand extends ViewCommand<MapView2> {
		public final Location location;
		public final Location nullLoc;
		public final double locationZoomLevel;

		RestoreMapLocationAndZoomLevelCommand(Location location, Location nullLoc, double locationZoomLevel) {
			super("restoreMapLocationAndZoomLevel", SkipStrategy.class);
			this.location = location;
			this.nullLoc = nullLoc;
			this.locationZoomLevel = locationZoomLevel;
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.restoreMapLocationAndZoomLevel(location, nullLoc, locationZoomLevel);
		}
	}

	/**
	 * Queued by OneExecutionStateStrategy, so it replays once, in order with other queued one-shot
	 * commands.
	 */
	public class ClearMapCommand extends ViewCommand<MapView2> {
		ClearMapCommand() {
			// Removed from the queue in afterApply after a live delivery, or after the replay on
			// attach.
			super("clearMap", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.clearMap();
		}
	}

	/**
	 * Mirrors ShowRoutePolylineCommand's fields but calls setAutoZoom.
	 */
	public class SetAutoZoomCommand extends ViewCommand<MapView2> {
		public final List<GeoPoint> route;
		public final float zoomPadding;

		SetAutoZoomCommand(List<GeoPoint> route, float zoomPadding) {
			super("setAutoZoom", SkipStrategy.class);
			this.route = route;
			this.zoomPadding = zoomPadding;
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.setAutoZoom(route, zoomPadding);
		}
	}

	/**
	 * Carries the raw float padding without conversion.
	 */
	public class SetYCentrePaddingByDpCommand extends ViewCommand<MapView2> {
		public final float topPadding;

		SetYCentrePaddingByDpCommand(float topPadding) {
			super("setYCentrePaddingByDp", SkipStrategy.class);
			this.topPadding = topPadding;
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.setYCentrePaddingByDp(topPadding);
		}
	}

	/**
	 * OneExecutionStateStrategy: kept until delivered once.
	 */
	public class SetCopyrightOverlayPaddingBottomCommand extends ViewCommand<MapView2> {
		public final float bottomPadding;

		SetCopyrightOverlayPaddingBottomCommand(float bottomPadding) {
			super("setCopyrightOverlayPaddingBottom", OneExecutionStateStrategy.class);
			this.bottomPadding = bottomPadding;
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.setCopyrightOverlayPaddingBottom(bottomPadding);
		}
	}

	/**
	 * AddToEndSingleStrategy keeps one of these, holding the most recent Location.
	 */
	public class UpdatePositionOfCurrentLocationMarkerCommand extends ViewCommand<MapView2> {
		public final Location location;

		UpdatePositionOfCurrentLocationMarkerCommand(Location location) {
			// A newer update replaces the queued one by class match, so the queue never grows with
			// location updates.
			super("updatePositionOfCurrentLocationMarker", AddToEndSingleStrategy.class);
			this.location = location;
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.updatePositionOfCurrentLocationMarker(location);
		}
	}

	/**
	 * Delivered once, then removed; a later attach does not show the marker again from this
	 * command.
	 */
	public class ShowCurrentLocationMarkerCommand extends ViewCommand<MapView2> {
		public final Location location;

		ShowCurrentLocationMarkerCommand(Location location) {
			super("showCurrentLocationMarker", OneExecutionStateStrategy.class);
			this.location = location;
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.showCurrentLocationMarker(location);
		}
	}

	/**
	 * Four car-marker commands (add, show, hide, remove) share OneExecutionStateStrategy, so while
	 * detached they queue in call order.
	 */
	public class RemoveCarMarkerCommand extends ViewCommand<MapView2> {
		public final Marker car;

		RemoveCarMarkerCommand(Marker car) {
			super("removeCarMarker", OneExecutionStateStrategy.class);
			this.car = car;
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.removeCarMarker(car);
		}
	}

	/**
	 * Add, then hide, while detached replays as add then hide on the next view.
	 */
	public class AddCarMarkerCommand extends ViewCommand<MapView2> {
		public final Marker car;

		AddCarMarkerCommand(Marker car) {
			super("addCarMarker", OneExecutionStateStrategy.class);
			this.car = car;
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.addCarMarker(car);
		}
	}

	public class ShowCarMarkerCommand extends ViewCommand<MapView2> {
		public final Marker car;

		ShowCarMarkerCommand(Marker car) {
			super("showCarMarker", OneExecutionStateStrategy.class);
			this.car = car;
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.showCarMarker(car);
		}
	}

	public class HideCarMarkerCommand extends ViewCommand<MapView2> {
		public final Marker marker;

		HideCarMarkerCommand(Marker marker) {
			super("hideCarMarker", OneExecutionStateStrategy.class);
			this.marker = marker;
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.hideCarMarker(marker);
		}
	}

	/**
	 * Holds the Location for a one-time move.
	 */
	public class MoveMapToPointInSearchOnMapScreenCommand extends ViewCommand<MapView2> {
		public final Location location;

		MoveMapToPointInSearchOnMapScreenCommand(Location location) {
			super("moveMapToPointInSearchOnMapScreen", OneExecutionStateStrategy.class);
			this.location = location;
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.moveMapToPointInSearchOnMapScreen(location);
		}
	}

	/**
	 * Same strategy as MoveMapToPointInSearchOnMapScreenCommand; both wait in the queue if issued
	 * while detached.
	 */
	public class MoveMapToPointCommand extends ViewCommand<MapView2> {
		public final Location location;

		MoveMapToPointCommand(Location location) {
			super("moveMapToPoint", OneExecutionStateStrategy.class);
			this.location = location;
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.moveMapToPoint(location);
		}
	}

	/**
	 * One-shot command without fields.
	 */
	public class RestoreCopyrightCommand extends ViewCommand<MapView2> {
		RestoreCopyrightCommand() {
			super("restoreCopyright", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.restoreCopyright();
		}
	}

	public class ShowNoServiceZoneCommand extends ViewCommand<MapView2> {
		ShowNoServiceZoneCommand() {
			super("showNoServiceZone", SkipStrategy.class);
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.showNoServiceZone();
		}
	}

	public class ShowContentCommand extends ViewCommand<MapView2> {
		ShowContentCommand() {
			super("showContent", SkipStrategy.class);
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.showContent();
		}
	}

	public class SetDefaultTileSourceCommand extends ViewCommand<MapView2> {
		SetDefaultTileSourceCommand() {
			super("setDefaultTileSource", SkipStrategy.class);
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.setDefaultTileSource();
		}
	}

	public class SetYandexTileSourceCommand extends ViewCommand<MapView2> {
		SetYandexTileSourceCommand() {
			super("setYandexTileSource", SkipStrategy.class);
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.setYandexTileSource();
		}
	}

	/**
	 * Keeps the tile-source name String for its single delivery.
	 */
	public class ReplaceMapCommand extends ViewCommand<MapView2> {
		public final String tileSourceName;

		ReplaceMapCommand(String tileSourceName) {
			// OneExecutionStateStrategy: two replaceMap calls while detached queue two commands,
			// applied in order.
			super("replaceMap", OneExecutionStateStrategy.class);
			this.tileSourceName = tileSourceName;
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.replaceMap(tileSourceName);
		}
	}

	public class HideChatBadgeCommand extends ViewCommand<MapView2> {
		HideChatBadgeCommand() {
			super("hideChatBadge", SkipStrategy.class);
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.hideChatBadge();
		}
	}

	public class ShowChatBadgeCommand extends ViewCommand<MapView2> {
		ShowChatBadgeCommand() {
			super("showChatBadge", SkipStrategy.class);
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.showChatBadge();
		}
	}

	public class HideChatCommand extends ViewCommand<MapView2> {
		HideChatCommand() {
			super("hideChat", SkipStrategy.class);
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.hideChat();
		}
	}

	public class ShowChatCommand extends ViewCommand<MapView2> {
		ShowChatCommand() {
			super("showChat", SkipStrategy.class);
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.showChat();
		}
	}

	/**
	 * Holds the details String for live delivery only.
	 */
	public class ShowCommentCommand extends ViewCommand<MapView2> {
		public final String clientDetails;

		ShowCommentCommand(String clientDetails) {
			super("showComment", SkipStrategy.class);
			this.clientDetails = clientDetails;
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.showComment(clientDetails);
		}
	}

	public class SetPaidByBonusesCommand extends ViewCommand<MapView2> {
		public final String bonusesUsed;

		SetPaidByBonusesCommand(String bonusesUsed) {
			super("setPaidByBonuses", SkipStrategy.class);
			this.bonusesUsed = bonusesUsed;
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.setPaidByBonuses(bonusesUsed);
		}
	}

	public class ShowFixPriceButtonSceneCommand extends ViewCommand<MapView2> {
		ShowFixPriceButtonSceneCommand() {
			super("showFixPriceButtonScene", SkipStrategy.class);
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.showFixPriceButtonScene();
		}
	}

	public class ShowFixPriceDialogSceneCommand extends ViewCommand<MapView2> {
		ShowFixPriceDialogSceneCommand() {
			super("showFixPriceDialogScene", SkipStrategy.class);
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.showFixPriceDialogScene();
		}
	}

	/**
	 * Carries a BigDecimal price and a sign; SkipStrategy means neither is restored.
	 */
	public class ChangeFixedPriceCommand extends ViewCommand<MapView2> {
		public final BigDecimal fixPrice;
		public final String currencySign;

		ChangeFixedPriceCommand(BigDecimal fixPrice, String currencySign) {
			super("changeFixedPrice", SkipStrategy.class);
			this.fixPrice = fixPrice;
			this.currencySign = currencySign;
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.changeFixedPrice(fixPrice, currencySign);
		}
	}

	/**
	 * The price Cost, current BigDecimal and sign are held as received.
	 */
	public class SetPriceFieldsCommand extends ViewCommand<MapView2> {
		public final Cost priceInfo;
		public final BigDecimal currentPrice;
		public final String currencySign;

		SetPriceFieldsCommand(Cost priceInfo, BigDecimal currentPrice, String currencySign) {
			super("setPriceFields", SkipStrategy.class);
			this.priceInfo = priceInfo;
			this.currentPrice = currentPrice;
			this.currencySign = currencySign;
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.setPriceFields(priceInfo, currentPrice, currencySign);
		}
	}

	public class ShowFixPriceDialogSceneRootCommand extends ViewCommand<MapView2> {
		ShowFixPriceDialogSceneRootCommand() {
			super("showFixPriceDialogSceneRoot", SkipStrategy.class);
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.showFixPriceDialogSceneRoot();
		}
	}

	public class HideFixPriceDialogSceneRootCommand extends ViewCommand<MapView2> {
		HideFixPriceDialogSceneRootCommand() {
			super("hideFixPriceDialogSceneRoot", SkipStrategy.class);
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.hideFixPriceDialogSceneRoot();
		}
	}

	public class ShowCallDriverViaServerDialogCommand extends ViewCommand<MapView2> {
		ShowCallDriverViaServerDialogCommand() {
			super("showCallDriverViaServerDialog", SkipStrategy.class);
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.showCallDriverViaServerDialog();
		}
	}

	public class ShowCallDriverErrorMessageCommand extends ViewCommand<MapView2> {
		ShowCallDriverErrorMessageCommand() {
			super("showCallDriverErrorMessage", SkipStrategy.class);
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.showCallDriverErrorMessage();
		}
	}

	public class ShowCallDriverDialerCommand extends ViewCommand<MapView2> {
		public final String phone;

		ShowCallDriverDialerCommand(String phone) {
			super("showCallDriverDialer", SkipStrategy.class);
			this.phone = phone;
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.showCallDriverDialer(phone);
		}
	}

	/**
	 * Holds the Locale passed to showChooseCallTypeDialog.
	 */
	public class ShowChooseCallTypeDialogCommand extends ViewCommand<MapView2> {
		public final Locale phoneLocale;

		ShowChooseCallTypeDialogCommand(Locale phoneLocale) {
			super("showChooseCallTypeDialog", SkipStrategy.class);
			this.phoneLocale = phoneLocale;
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.showChooseCallTypeDialog(phoneLocale);
		}
	}

	public class ShowEditOrderButtonCommand extends ViewCommand<MapView2> {
		ShowEditOrderButtonCommand() {
			super("showEditOrderButton", SkipStrategy.class);
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.showEditOrderButton();
		}
	}

	public class HideEditOrderButtonCommand extends ViewCommand<MapView2> {
		HideEditOrderButtonCommand() {
			super("hideEditOrderButton", SkipStrategy.class);
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.hideEditOrderButton();
		}
	}

	/**
	 * Kept by AddToEndSingleStrategy, so apply runs on every later attach.
	 */
	public class DismissDialogsCommand extends ViewCommand<MapView2> {
		DismissDialogsCommand() {
			super("dismissDialogs", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.dismissDialogs();
		}
	}

	/**
	 * Holds the OrderState and the editable flag for one live delivery.
	 */
	public class ShowOrderChangeBottomSheetCommand extends ViewCommand<MapView2> {
		public final OrderState orderState;
		public final boolean isOrderEditable;

		ShowOrderChangeBottomSheetCommand(OrderState orderState, boolean isOrderEditable) {
			super("showOrderChangeBottomSheet", SkipStrategy.class);
			this.orderState = orderState;
			this.isOrderEditable = isOrderEditable;
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.showOrderChangeBottomSheet(orderState, isOrderEditable);
		}
	}

	public class HideDispatcherCallButtonCommand extends ViewCommand<MapView2> {
		HideDispatcherCallButtonCommand() {
			super("hideDispatcherCallButton", SkipStrategy.class);
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.hideDispatcherCallButton();
		}
	}

	public class ShowDispatcherCallButtonCommand extends ViewCommand<MapView2> {
		ShowDispatcherCallButtonCommand() {
			super("showDispatcherCallButton", SkipStrategy.class);
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.showDispatcherCallButton();
		}
	}

	/**
	 * The int resource id is stored as received; apply hands the same int to the view.
	 */
	public class SetPaymentIconDrawableCommand
			extends ViewCommand<MapView2> {
		public final int drawableRes;

		SetPaymentIconDrawableCommand(int drawableRes) {
			// AddToEndSingleStrategy: a newer icon id replaces the queued one.
			super("setPaymentIconDrawable", AddToEndSingleStrategy.class);
			this.drawableRes = drawableRes;
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.setPaymentIconDrawable(drawableRes);
		}
	}

	/**
	 * The latest payment text replaces the previous one in the queue.
	 */
	public class SetPaymentTextCommand extends ViewCommand<MapView2> {
		public final String paymentType;

		SetPaymentTextCommand(String paymentType) {
			super("setPaymentText", AddToEndSingleStrategy.class);
			this.paymentType = paymentType;
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.setPaymentText(paymentType);
		}
	}

	public class SetSignCommand extends ViewCommand<MapView2> {
		public final String currencySign;

		SetSignCommand(String currencySign) {
			super("setSign", AddToEndSingleStrategy.class);
			this.currencySign = currencySign;
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.setSign(currencySign);
		}
	}

	public class SetCostReminderCommand
			extends ViewCommand<MapView2> {
		public final String remainingOrderCostForPanel;

		SetCostReminderCommand(String remainingOrderCostForPanel) {
			super("setCostReminder", AddToEndSingleStrategy.class);
			this.remainingOrderCostForPanel = remainingOrderCostForPanel;
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.setCostReminder(remainingOrderCostForPanel);
		}
	}

	/**
	 * Holds the cost String shown by setCostInt.
	 */
	public class SetCostIntCommand extends ViewCommand<MapView2> {
		public final String cost;

		SetCostIntCommand(String cost) {
			// Replaced by class match, so the queue never holds two SetCostIntCommand instances.
			super("setCostInt", AddToEndSingleStrategy.class);
			this.cost = cost;
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.setCostInt(cost);
		}
	}

	/**
	 * The class name differs from the method setCostPrefixText; replay still calls
	 * setCostPrefixText with the stored text.
	 */
	public class CostPrefixTextCommand
			extends ViewCommand<MapView2> {
		public final String prefixText;

		CostPrefixTextCommand(String prefixText) {
			super("costPrefixText", AddToEndSingleStrategy.class);
			this.prefixText = prefixText;
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.setCostPrefixText(prefixText);
		}
	}

	/**
	 * Fields are declared color first, matching this constructor, which is the reverse of
	 * setCostPrefixTextSize.
	 */
	public class CostPrefixTextSizeCommand
			extends ViewCommand<MapView2> {
		public final int color;
		public final float size;

		/**
		 * Takes (color, size): the outer setCostPrefixTextSize swaps its arguments when building
		 * this command.
		 */
		CostPrefixTextSizeCommand(int color, float size) {
			super("costPrefixTextSize", AddToEndSingleStrategy.class);
			this.color = color;
			this.size = size;
		}

		@Override
		public void apply(MapView2 mvpView) {
			// Restores the interface order (size, color). A command built as (0xFF000000, 14f)
			// calls setCostPrefixTextSize(14f, 0xFF000000).
			mvpView.setCostPrefixTextSize(size, color);
		}
	}

	/**
	 * Holds the RideOrder reference, replayed on each attach.
	 */
	public class ActivateWidgetCommand extends ViewCommand<MapView2> {
		public final RideOrder widget;

		ActivateWidgetCommand(RideOrder widget) {
			super("activateWidget", AddToEndSingleStrategy.class);
			this.widget = widget;
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.activateWidget(widget);
		}
	}

	public class ActivateMapCommand extends ViewCommand<MapView2> {
		ActivateMapCommand() {
			super("activateMap", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.activateMap();
		}
	}

	/**
	 * Holds the int panel state.
	 */
	public class SetStateBottomPanelCommand extends ViewCommand<MapView2> {
		public final int newState;

		SetStateBottomPanelCommand(int newState) {
			super("setStateBottomPanel", AddToEndSingleStrategy.class);
			this.newState = newState;
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.setStateBottomPanel(newState);
		}
	}

	/**
	 * Kept as the single latest text command.
	 */
	public class UpdateOrderStatusSearchInfoTextCommand
			extends ViewCommand<MapView2> {
		public final String text;

		UpdateOrderStatusSearchInfoTextCommand(String text) {
			super("updateOrderStatusSearchInfoText", AddToEndSingleStrategy.class);
			this.text = text;
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.updateOrderStatusSearchInfoText(text);
		}
	}

	public class UpdateCarAliasCommand extends ViewCommand<MapView2> {
		public final String carAlias;

		UpdateCarAliasCommand(String carAlias) {
			super("updateCarAlias", AddToEndSingleStrategy.class);
			this.carAlias = carAlias;
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.updateCarAlias(carAlias);
		}
	}

	public class UpdateCarColorCommand extends ViewCommand<MapView2> {
		public final String carColor;

		UpdateCarColorCommand(String carColor) {
			super("updateCarColor", AddToEndSingleStrategy.class);
			this.carColor = carColor;
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.updateCarColor(carColor);
		}
	}

	public class UpdateCarRegNumCommand extends ViewCommand<MapView2> {
		public final String carRegNum;

		UpdateCarRegNumCommand(String carRegNum) {
			super("updateCarRegNum", AddToEndSingleStrategy.class);
			this.carRegNum = carRegNum;
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.updateCarRegNum(carRegNum);
		}
	}

	public class ShowOrderStateItemCarContCommand extends ViewCommand<MapView2> {
		public final boolean hasAlias;

		ShowOrderStateItemCarContCommand(boolean hasAlias) {
			super("showOrderStateItemCarCont", AddToEndSingleStrategy.class);
			this.hasAlias = hasAlias;
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.showOrderStateItemCarCont(hasAlias);
		}
	}

	/**
	 * Holds the int result id, replayed on each later attach.
	 */
	public class ShowResultCancelOrderCommand extends ViewCommand<MapView2> {
		public final int resultId;

		ShowResultCancelOrderCommand(int resultId) {
			super("showResultCancelOrder", AddToEndSingleStrategy.class);
			this.resultId = resultId;
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.showResultCancelOrder(resultId);
		}
	}

	/**
	 * One AddToEndSingleStrategy instance at most, kept after delivery.
	 */
	public class ShowCancelOrderAlertDialogCommand extends ViewCommand<MapView2> {
		ShowCancelOrderAlertDialogCommand() {
			super("showCancelOrderAlertDialog", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.showCancelOrderAlertDialog();
		}
	}

	/**
	 * The state and text are stored together, and only the latest pair is kept.
	 */
	public class UpdateOrderStateDescriptionCommand extends ViewCommand<MapView2> {
		public final OrderState state;
		public final String text;

		UpdateOrderStateDescriptionCommand(OrderState state, String text) {
			super("updateOrderStateDescription", AddToEndSingleStrategy.class);
			this.state = state;
			this.text = text;
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.updateOrderStateDescription(state, text);
		}
	}

	/**
	 * No fields; each replay starts the animation the same way.
	 */
	public class ActivateLottieAnimationCommand extends ViewCommand<MapView2> {
		ActivateLottieAnimationCommand() {
			super("activateLottieAnimation", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(MapView2 mvpView) {
			mvpView.activateLottieAnimation();
		}
	}

	/**
	 * The tag "updateUIScreen" differs in case from the method name; replacement by class is
	 * unaffected.
	 */
	public class UpdateUiScreenCommand extends ViewCommand<MapView2> {
		public final OrderState orderState;

		UpdateUiScreenCommand(OrderState orderState) {
			// AddToEndSingleStrategy compares classes, so the newest OrderState replaces the old
			// one whatever the tag says.
			super("updateUIScreen", AddToEndSingleStrategy.class);
			this.orderState = orderState;
		}

		/**
		 * Replays the stored OrderState to the view through updateUiScreen.
		 */
		@Override
		public void apply(MapView2 mvpView) {
			mvpView.updateUiScreen(orderState);
		}
	}
}
