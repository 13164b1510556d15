/*
 * Wires the application's object graph. The builder takes the Application, and AppComponentImpl
 * turns it into app-wide services that are built once, on first use, and then shared. A
 * MainActivity subcomponent gives each fragment or dialog its presenter. Injection goes through
 * class-keyed maps: the object's runtime class picks a Provider, its get() returns a factory,
 * create() returns an injector, and inject() assigns fields. The app-level map holds two types,
 * and the activity map adds 59 fragment and dialog types. Small repository wrappers and most
 * presenters are built anew for each injection, always around the one shared AppRepository.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import dagger.android.DaggerApplication_MembersInjector;
import app.bonuspayment.BonusPaymentDialog;
import bonus.payment.BonusPaymentPresenter;
import app.bus.RxBusCommon;
import app.client.AppRepository;
import app.client.AppStateDataSource;
import app.client.ClientPreferences;
import app.client.DatabaseDataSource;
import app.client.RemoteDataSource;
import app.client.ServiceImpl;
import app.data.remote.AddressBookApi;
import app.data.remote.FinishCallback;
import app.data.remote.OrderHistoryStore;
import app.data.remote.HitchhikeApi;
import app.data.remote.OrderApi;
import app.data.remote.PhoneVerificationApi;
import app.data.remote.ProfileApi;
import app.data.remote.PromoCodeApi;
import app.data.remote.RouteOrderApi;
import app.data.remote.SessionStorage;
import app.data.remote.ToggleSettings;
import app.map4.GoogleMapFragment;
import app.map4.OsmMapFragment;
import app.di2.AppStateProvider;
import app.di2.LoyaltyViewModelProvider;
import app.di2.PreferencesProvider;
import app.di2.FrameCodec;
import app.di2.ProviderFactory;
import app.di2.DatabaseProvider;
import app.modules.DatabaseModule;
import app.di2.GarteBexApiProvider;
import app.di2.RemoteDataProvider;
import app.di2.PrimaryProvider;
import app.di2.SecondaryProvider;
import app.di2.NavigationHolder;
import app.di2.ApiClientProvider;
import app.di2.ClientProvider;
import app.di2.UseCaseProvider;
import app.network.NetworkModule;
import app.preferences.PreferencesModule;
import app.repository.SwitchProviderC;
import app.repository.AddressRepository;
import app.repository.AppSettingsRepository;
import app.repository.SingleProvider;
import app.repository.BonusRepository;
import app.repository.AddressSearchPresenter;
import app.repository.NearestDriversRepository;
import app.repository.OrderManager;
import app.repository.BinaryProvider;
import app.repository.PaymentRepository;
import app.repository.SwitchProviderB;
import app.repository.ServiceRepository;
import app.repository.SwitchProviderA;
import app.ui.NoServiceZoneFragment;
import app.ui.ServiceNotSupportedFragment;
import app.contract.LocationDataSource;
import app.contract.MediaDataSource;
import tariff.ui.TariffsPresenter;

import com.gartebex.App;
import com.gartebex.data.database.InfoDatabase;
import com.gartebex.data.network.GarteBexApi;
import com.gartebex.services.GarteBexFirebaseMessagingService;
import com.gartebex.ui.common.map.mapImplementation.MapImplementationFragment;
import com.gartebex.ui.common.map.mapImplementation.MapImplementationPresenter;
import com.gartebex.ui.common.serviceNotSupported.ServiceNotSupportedPresenter;
import com.gartebex.ui.common.widgetListAddress.WidgetListAddressFragment;
import com.gartebex.ui.common.widgetListAddress.WidgetListAddressPresenter;
import com.gartebex.ui.common.widgetOrderCheck.WidgetOrderCheckFragment;
import com.gartebex.ui.common.widgetOrderCheck.WidgetOrderCheckPresenter;
import com.gartebex.ui.main.MainActivity;
import com.gartebex.ui.main.MainPresenter;
import com.gartebex.ui.main.aboutApp.AboutAppFragment;
import com.gartebex.ui.main.aboutApp.AboutAppPresenter;
import com.gartebex.ui.main.addressDetails.AddressDetailsEditFragment;
import com.gartebex.ui.main.addressDetails.AddressDetailsEditPresenter;
import com.gartebex.ui.main.agreement.AgreementFragment;
import com.gartebex.ui.main.agreement.AgreementPresenter;
import com.gartebex.ui.main.bonuses.qrCodeGenerate.QrCodeGenerateFragment;
import com.gartebex.ui.main.bonuses.qrCodeGenerate.QrCodeGeneratePresenter;
import com.gartebex.ui.main.bonuses.registration.BonusesRegistrationFragment;
import com.gartebex.ui.main.bonuses.registration.BonusesRegistrationPresenter;
import com.gartebex.ui.main.bonuses.typeBasic.BonusesTypeBasicFragment;
import com.gartebex.ui.main.bonuses.typeBasic.BonusesTypeBasicPresenter;
import com.gartebex.ui.main.bonuses.typeVip.BonusesTypeVipFragment;
import com.gartebex.ui.main.bonuses.typeVip.BonusesTypeVipPresenter;
import com.gartebex.ui.main.bonuses.typeVip.bonusHistory.BonusHistoryFragment;
import com.gartebex.ui.main.bonuses.typeVip.bonusHistory.BonusHistoryPresenter;
import com.gartebex.ui.main.bonuses.typeVip.bonusInfo.BonusInfoFragment;
import com.gartebex.ui.main.bonuses.typeVip.bonusInfo.BonusInfoPresenter;
import com.gartebex.ui.main.chat.ChatFragment;
import com.gartebex.ui.main.chat.ChatPresenter;
import com.gartebex.ui.main.confirmRegistration.ConfirmRegistrationFragment;
import com.gartebex.ui.main.confirmRegistration.ConfirmRegistrationPresenter;
import com.gartebex.ui.main.departureAddressMapScreen.DepartureMapFragment;
import com.gartebex.ui.main.departureAddressMapScreen.DepartureMapPresenter;
import com.gartebex.ui.main.failScreen.FailScreenFragment;
import com.gartebex.ui.main.failScreen.FailScreenPresenter;
import com.gartebex.ui.main.geocodingScreen.GeocodingFragment;
import com.gartebex.ui.main.geocodingScreen.GeocodingPresenter;
import com.gartebex.ui.main.geocodingScreen.tabGeocoding.TabGeocodingFragment;
import com.gartebex.ui.main.geocodingScreen.tabGeocoding.TabGeocodingPresenter;
import com.gartebex.ui.main.history.HistoryFragment;
import com.gartebex.ui.main.history.HistoryPresenter;
import com.gartebex.ui.main.history.historyDetails.HistoryDetailsFragment;
import com.gartebex.ui.main.history.historyDetails.HistoryDetailsPresenter;
import com.gartebex.ui.main.hitchhiking.createTicket.HitchhikingCreateTicketFragment;
import com.gartebex.ui.main.hitchhiking.createTicket.HitchhikingCreateTicketPresenter;
import com.gartebex.ui.main.hitchhiking.editTicket.HitchhikingEditTicketFragment;
import com.gartebex.ui.main.hitchhiking.editTicket.HitchhikingEditTicketPresenter;
import com.gartebex.ui.main.hitchhiking.filterScreen.HitchhikingFilterFragment;
import com.gartebex.ui.main.hitchhiking.filterScreen.HitchhikingFilterPresenter;
import com.gartebex.ui.main.hitchhiking.myOrders.MyOrdersFragment;
import com.gartebex.ui.main.hitchhiking.myOrders.MyOrdersPresenter;
import com.gartebex.ui.main.login.LoginFragment;
import com.gartebex.ui.main.login.LoginPresenter;
import com.gartebex.ui.main.myAddresses.MyAddressFragment;
import com.gartebex.ui.main.myAddresses.MyAddressPresenter;
import com.gartebex.ui.main.myAddresses.details.MyAddressDetailsFragment;
import com.gartebex.ui.main.myAddresses.details.MyAddressDetailsPresenter;
import com.gartebex.ui.main.oneScreenOrderCreation.OneScreenOrderCreationFragment;
import com.gartebex.ui.main.oneScreenOrderCreation.OneScreenOrderCreationPresenter;
import com.gartebex.ui.main.orderCompletion.OrderCompletionFragment;
import com.gartebex.ui.main.orderCompletion.OrderCompletionPresenter;
import com.gartebex.ui.main.orderCreation.OrderCreationMapFragment;
import com.gartebex.ui.main.orderCreation.OrderCreationMapPresenter;
import com.gartebex.ui.main.orderCreation.destinationAddresses.DestinationAddressesFragment;
import com.gartebex.ui.main.orderCreation.destinationAddresses.DestinationAddressesPresenter;
import com.gartebex.ui.main.orderOptions.RangeOptionsFragment;
import com.gartebex.ui.main.orderOptions.RangeOptionsPresenter;
import com.gartebex.ui.main.orderOptions.editOrderComment.EditOrderCommentFragment;
import com.gartebex.ui.main.orderOptions.editOrderComment.EditOrderCommentPresenter;
import com.gartebex.ui.main.orderOptions.editOrderOptions.EditOrderOptionsFragment;
import com.gartebex.ui.main.orderOptions.editOrderOptions.EditOrderOptionsPresenter;
import com.gartebex.ui.main.orderProcessing.OrderProcessingFragment;
import com.gartebex.ui.main.orderProcessing.OrderProcessingPresenter;
import com.gartebex.ui.main.orderProcessing.destinationAddresses.ProcessingDestinationAddressFragment;
import com.gartebex.ui.main.orderProcessing.destinationAddresses.ProcessingDestinationAddressPresenter;
import com.gartebex.ui.main.orderProlongation.OrderProlongationFragment;
import com.gartebex.ui.main.orderProlongation.OrderProlongationPresenter;
import com.gartebex.ui.main.orderWaitingScreen.OrderWaitingFragment;
import com.gartebex.ui.main.orderWaitingScreen.OrderWaitingPresenter;
import com.gartebex.ui.main.ordersList.OrdersListFragment;
import com.gartebex.ui.main.ordersList.OrdersListPresenter;
import com.gartebex.ui.main.paymentMethods.additionCard.AdditionCardFragment;
import com.gartebex.ui.main.paymentMethods.additionCard.AdditionCardPresenter;
import com.gartebex.ui.main.paymentMethods.replenishment.ReplenishmentFragment;
import com.gartebex.ui.main.paymentMethods.replenishment.ReplenishmentPresenter;
import com.gartebex.ui.main.paymentMethods.replenishment.selection.ReplenishmentSelectionFragment;
import com.gartebex.ui.main.paymentMethods.replenishment.selection.ReplenishmentSelectionPresenter;
import com.gartebex.ui.main.paymentMethods.selection.PaymentSelectionFragment;
import com.gartebex.ui.main.paymentMethods.selection.PaymentSelectionPresenter;
import com.gartebex.ui.main.profileScreen.ProfileFragment;
import com.gartebex.ui.main.profileScreen.ProfilePresenter;
import com.gartebex.ui.main.profileScreen.editProfileEmail.EditProfileEmailFragment;
import com.gartebex.ui.main.profileScreen.editProfileEmail.EditProfileEmailPresenter;
import com.gartebex.ui.main.profileScreen.editProfileName.EditProfileNameFragment;
import com.gartebex.ui.main.profileScreen.editProfileName.EditProfileNamePresenter;
import com.gartebex.ui.main.promoCode.PromoCodeFragment;
import com.gartebex.ui.main.promoCode.PromoCodePresenter;
import com.gartebex.ui.main.rating.RatingFragment;
import com.gartebex.ui.main.rating.RatingPresenter;
import com.gartebex.ui.main.searchOnMapScreen.SearchOnMapFragment;
import com.gartebex.ui.main.searchOnMapScreen.SearchOnMapPresenter;
import com.gartebex.ui.main.settings.SettingsFragment;
import com.gartebex.ui.main.settings.SettingsPresenter;
import com.gartebex.ui.main.slidingMenu.SlidingMenuFragment;
import com.gartebex.ui.main.slidingMenu.SlidingMenuPresenter;
import com.gartebex.ui.main.splash.SplashFragment;
import com.gartebex.ui.main.splash.SplashPresenter;
import com.gartebex.ui.main.testMap.TestMapFragment;
import com.gartebex.ui.main.testMap.TestMapPresenter;
import com.gartebex.ui.main.timePicker.TimePickerFragment;
import com.gartebex.ui.main.timePicker.TimePickerPresenter;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.DoubleCheck;

import java.util.Collections;
import java.util.Objects;

import javax.inject.Provider;

import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.Router;

/**
 * Holds the component, its activity subcomponent, and one factory, one injector and one map-value
 * provider for each injectable type. builder() is the only public method, so every graph starts
 * from it.
 */
public final class DaggerAppComponent {
  /**
   * Returns a new builder on each call and caches nothing. Two separate build() chains therefore
   * give two independent graphs, each with its own memoized singletons.
   */
  public static AppComponent.Builder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Collects the one required input, the Application, and then creates the component.
   * setApplication must run before build(), or build() throws.
   */
  private static final class AppComponentBuilder implements AppComponent.Builder {
    /**
     * Stays null until setApplication succeeds. build() checks this field, so a builder that was
     * never given an application cannot produce a component.
     */
    private Application application;

    /**
     * Rejects null with a NullPointerException before assigning, so a failed call keeps any
     * earlier value. A second successful call replaces the first application, and the method
     * returns the same builder so calls can be chained.
     */
    @Override
    public AppComponent.Builder setApplication(Application arg0) {
      Objects.requireNonNull(arg0);
      this.application = arg0;
      return this;
    }

    /**
     * Fails fast with IllegalStateException, naming the Application type, when no application was
     * set. Otherwise each call creates a new component from the stored application, so the same
     * builder can be used more than once.
     */
    @Override
    public AppComponent build() {
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      // Three FrameCodec objects, each built with a different constructor argument, fill three
      // different module slots. The constructor names those slots socket, local and presenter
      // module, so the argument order here decides which instance serves which role. All modules
      // are created here, and callers cannot supply their own.
      return new AppComponentImpl(new PreferencesModule(2), new FrameCodec(2), new NavigationHolder(), new NetworkModule(), new FrameCodec(0), new DatabaseModule(), new FrameCodec(1), application);
    }
  }

  /**
   * Holds the app-wide graph: one memoized Provider per shared service, static helpers that wrap
   * the shared AppRepository in new repository objects, and the app-level injector that
   * inject(App) installs.
   */
  static final class AppComponentImpl implements AppComponent {
    final AppComponentImpl appComponent = this;

    /**
     * Assigned as a field initializer, so it exists before the constructor body and initialize()
     * run. It keeps this component, so each MainActivity injection can build a subcomponent that
     * reads these singletons.
     */
    private Provider<Object> mainActivityAndroidInjectorProvider = new MainActivityInjectorProvider(this);

    /**
     * Also set before initialize(). Its get() yields the factory whose injector gives the
     * messaging service the shared AppRepository and event bus.
     */
    private Provider<Object> garteBexFirebaseMessagingServiceAndroidInjectorProvider = new FirebaseServiceInjectorProvider(this);

    /**
     * Memoized Context derived from the Application. It feeds the preferences, app state,
     * database, cache, remote and storage sources, and it is also handed directly to the
     * order-processing and my-orders presenters.
     */
    private Provider<Context> contextProvider;

    /**
     * The one ClientPreferences object. The API client and AppRepository receive it, and
     * inject(App) assigns it to App.preferences, so all three hold the same instance.
     */
    private Provider<ClientPreferences> clientPreferencesProvider;

    /**
     * Read only by MainActivity injection, which assigns it to the activity's navigatorHolder
     * field.
     */
    private Provider<NavigatorHolder> provideNavigatorHolderProvider;

    /**
     * The single Router. MainPresenter and most screen presenters receive this same object, so
     * navigation commands from any screen go through one instance per component.
     */
    private Provider<Router> provideRouterProvider;

    /**
     * Shared event bus. Every ServiceRepository the helper builds, the messaging service,
     * MainPresenter and many screen presenters all hold this same bus object.
     */
    private Provider<RxBusCommon> rxBusCommonProvider;

    /**
     * App state source built from the Context. Both the API client and AppRepository take this
     * provider, so both see one instance.
     */
    private Provider<AppStateDataSource> appStateDataSourceProvider;

    /**
     * Read only by databaseDataSourceProvider, so the component keeps a single InfoDatabase
     * object.
     */
    private Provider<InfoDatabase> provideDatabaseProvider;

    /**
     * Wraps the database. AppRepository is its only consumer in the shown wiring.
     */
    private Provider<DatabaseDataSource> databaseDataSourceProvider;

    /**
     * Built from the local module alone, with no provider inputs. It is passed to AppRepository.
     */
    private Provider<ServiceImpl> serviceImplProvider;

    /**
     * Read by both the API client and AppRepository. Because it is memoized, the two share one
     * cache source.
     */
    private Provider<LocationDataSource> cacheSourceProvider;

    /**
     * The API client. Only the remote data source consumes it, so network access reaches the UI
     * through AppRepository.
     */
    private Provider<GarteBexApi> garteBexApiProvider;

    /**
     * Remote data source built from the Context and the API client. It is one of AppRepository's
     * seven inputs.
     */
    private Provider<RemoteDataSource> garteBexRepositoryProvider;

    /**
     * Storage source taken from the shared UseCaseProvider class with index 1. It goes to
     * AppRepository.
     */
    private Provider<MediaDataSource> storageSourceProvider;

    /**
     * Central AppRepository. Every accessor provider below and every repository helper unwraps it,
     * so the whole UI layer shares one instance per component.
     */
    private Provider<AppRepository> appRepositoryProvider;

    /**
     * ProfileApi taken from AppRepository. It is used by MainPresenter and twelve screen
     * presenters, from login and profile editing through order creation and splash.
     */
    private Provider<ProfileApi> provideProfileApiProvider;

    /**
     * ToggleSettings is read only by MainPresenter and SplashPresenter.
     */
    private Provider<ToggleSettings> provideToggleSettingsProvider;

    /**
     * SessionStorage has the widest use of the accessors: MainPresenter, about twenty screen
     * presenters and the bonus-payment presenter all receive this one instance.
     */
    private Provider<SessionStorage> provideSessionStorageProvider;

    /**
     * OrderApi is shared by MainPresenter and the chat, order, history, geocoding and splash
     * presenters, among others.
     */
    private Provider<OrderApi> provideOrderApiProvider;

    /**
     * FinishCallback is consumed only by MainPresenter.
     */
    private Provider<FinishCallback> provideFinishCallbackProvider;

    /**
     * PhoneVerificationApi reaches only the login and confirm-registration presenters.
     */
    private Provider<PhoneVerificationApi> providePhoneVerificationApiProvider;

    /**
     * AddressBookApi is passed to ten screen presenters, from the address lists and map screens to
     * order creation and processing.
     */
    private Provider<AddressBookApi> provideAddressBookApiProvider;

    /**
     * RouteOrderApi feeds the tariffs presenter and the departure-map and one-screen
     * order-creation presenters.
     */
    private Provider<RouteOrderApi> provideRouteOrderApiProvider;

    /**
     * Memoized TariffsPresenter. OrderCreationMapFragment and OneScreenOrderCreationFragment both
     * receive this same instance, and so does every later instance of either fragment.
     */
    private Provider<TariffsPresenter> tariffPresenterProvider;

    /**
     * Memoized BonusPaymentPresenter. Every BonusPaymentDialog injected during the component's
     * life gets the same presenter object.
     */
    private Provider<BonusPaymentPresenter> bonusPaymentPresenterProvider;

    /**
     * OrderHistoryStore is used by the history, history-details and tab-geocoding presenters.
     */
    private Provider<OrderHistoryStore> orderHistoryStoreProvider;

    /**
     * HitchhikeApi is used by the sliding-menu presenter and the four hitchhiking screens: filter,
     * my orders, create ticket and edit ticket.
     */
    private Provider<HitchhikeApi> hitchhikeApiProvider;

    /**
     * PromoCodeApi is read only by the promo-code presenter.
     */
    private Provider<PromoCodeApi> promoCodeApiProvider;

    /**
     * Keeps no reference to the modules. They are needed only while initialize() wires the
     * providers.
     */
    AppComponentImpl(PreferencesModule preferencesModuleParam, FrameCodec socketModuleParam, NavigationHolder routerModuleParam, NetworkModule networkModuleParam, FrameCodec localModuleParam, DatabaseModule databaseModuleParam, FrameCodec presenterModuleParam, Application application) {
      initialize(preferencesModuleParam, socketModuleParam, routerModuleParam, networkModuleParam, localModuleParam, databaseModuleParam, presenterModuleParam, application);
    }

    /**
     * Each assignment wraps a factory in DoubleCheck, which creates the value on the first get()
     * and returns that same object afterwards. Each factory captures the provider fields as they
     * stand at that moment. A field must therefore be assigned before any later line passes it on;
     * moving a line above its inputs would give the factory a null provider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final PreferencesModule preferencesModuleParam, final FrameCodec socketModuleParam, final NavigationHolder routerModuleParam, final NetworkModule networkModuleParam, final FrameCodec localModuleParam, final DatabaseModule databaseModuleParam, final FrameCodec presenterModuleParam, final Application application) {
      // Factories shared by several bindings choose the binding by their trailing index.
      this.contextProvider = DoubleCheck.provider((Provider) new ProviderFactory(preferencesModuleParam, InstanceFactory.create(application), 0));
      // Needs contextProvider, which the line above assigns. The local module instance supplies
      // this binding.
      this.clientPreferencesProvider = DoubleCheck.provider(new PreferencesProvider(localModuleParam, contextProvider));
      // The navigator holder and the router both come from the same router module instance. Each
      // is memoized separately, so MainActivity's holder and every presenter's router stay fixed
      // for the component's life.
      this.provideNavigatorHolderProvider = DoubleCheck.provider(new PrimaryProvider(routerModuleParam));
      // Router for MainPresenter and the screen presenters. It needs no other provider.
      this.provideRouterProvider = DoubleCheck.provider(new SecondaryProvider(routerModuleParam));
      // The event bus comes from the socket-module slot. Because it is memoized, ServiceRepository
      // wrappers and the messaging service share it.
      this.rxBusCommonProvider = DoubleCheck.provider(new ApiClientProvider(socketModuleParam));
      // App state must be wired before the API client and AppRepository, which both take this
      // provider.
      this.appStateDataSourceProvider = DoubleCheck.provider(new AppStateProvider(localModuleParam, contextProvider));
      // Index 1 selects the database binding of this factory class; the same class with index 0
      // serves the cache source below. The database module and Context provider are its inputs.
      this.provideDatabaseProvider = DoubleCheck.provider((Provider) new DatabaseProvider(databaseModuleParam, contextProvider, 1));
      // The same ProviderFactory class as the Context binding, here with the local module and
      // index 1. It wraps the database provider assigned just above.
      this.databaseDataSourceProvider = DoubleCheck.provider((Provider) new ProviderFactory(localModuleParam, provideDatabaseProvider, 1));
      // Takes only the local module, so its position among the other lines does not matter.
      this.serviceImplProvider = DoubleCheck.provider(new ClientProvider(localModuleParam));
      // Cache source from DatabaseProvider with index 0 and the Context. It must precede the API
      // client, which consumes it.
      this.cacheSourceProvider = DoubleCheck.provider((Provider) new DatabaseProvider(localModuleParam, contextProvider, 0));
      // The API client receives three earlier providers: app state, cache source and preferences.
      // All three must already be assigned here.
      this.garteBexApiProvider = DoubleCheck.provider(new GarteBexApiProvider(networkModuleParam, appStateDataSourceProvider, cacheSourceProvider, clientPreferencesProvider));
      // Remote data source from the Context and the API client just assigned.
      this.garteBexRepositoryProvider = DoubleCheck.provider(new RemoteDataProvider(localModuleParam, contextProvider, garteBexApiProvider));
      // Storage source from UseCaseProvider with index 1. The same class with index 0 yields the
      // tariffs presenter further down.
      this.storageSourceProvider = DoubleCheck.provider((Provider) new UseCaseProvider(localModuleParam, contextProvider, 1));
      // AppRepository takes seven providers, all assigned above. Every line after this one depends
      // on it, directly or through an accessor.
      this.appRepositoryProvider = DoubleCheck.provider(new app.client.ProviderFactory(clientPreferencesProvider, appStateDataSourceProvider, databaseDataSourceProvider, serviceImplProvider, garteBexRepositoryProvider, cacheSourceProvider, storageSourceProvider));
      // SwitchProviderB maps index 2 to ProfileApi, 0 to ToggleSettings and 1 to
      // OrderHistoryStore. Each index is wrapped in its own DoubleCheck over the same
      // AppRepository.
      this.provideProfileApiProvider = DoubleCheck.provider(new SwitchProviderB(appRepositoryProvider, 2));
      // ToggleSettings, index 0 of SwitchProviderB.
      this.provideToggleSettingsProvider = DoubleCheck.provider(new SwitchProviderB(appRepositoryProvider, 0));
      // SwitchProviderA maps index 2 to SessionStorage, 1 to FinishCallback and 0 to
      // RouteOrderApi.
      this.provideSessionStorageProvider = DoubleCheck.provider(new SwitchProviderA(appRepositoryProvider, 2));
      // BinaryProvider maps index 0 to OrderApi and index 1 to PhoneVerificationApi.
      this.provideOrderApiProvider = DoubleCheck.provider(new BinaryProvider(appRepositoryProvider, 0));
      // FinishCallback, index 1 of SwitchProviderA.
      this.provideFinishCallbackProvider = DoubleCheck.provider(new SwitchProviderA(appRepositoryProvider, 1));
      // PhoneVerificationApi, index 1 of BinaryProvider.
      this.providePhoneVerificationApiProvider = DoubleCheck.provider(new BinaryProvider(appRepositoryProvider, 1));
      // SwitchProviderC maps index 1 to AddressBookApi, 0 to HitchhikeApi and 2 to PromoCodeApi.
      this.provideAddressBookApiProvider = DoubleCheck.provider(new SwitchProviderC(appRepositoryProvider, 1));
      // RouteOrderApi must be assigned here, before the tariffs presenter that consumes it.
      this.provideRouteOrderApiProvider = DoubleCheck.provider(new SwitchProviderA(appRepositoryProvider, 0));
      // The presenter-module slot with index 0 builds TariffsPresenter from the route-order
      // provider. Because it is memoized, the two order-creation fragments share one presenter.
      this.tariffPresenterProvider = DoubleCheck.provider((Provider) new UseCaseProvider(presenterModuleParam, provideRouteOrderApiProvider, 0));
      // The SingleProvider around AppRepository is new and not memoized by itself, but the outer
      // DoubleCheck limits the whole presenter to one instance. Session storage, bus and router
      // are all assigned above.
      this.bonusPaymentPresenterProvider = DoubleCheck.provider(new LoyaltyViewModelProvider(presenterModuleParam, new SingleProvider(appRepositoryProvider), provideSessionStorageProvider, rxBusCommonProvider, provideRouterProvider));
      // OrderHistoryStore, index 1 of SwitchProviderB.
      this.orderHistoryStoreProvider = DoubleCheck.provider(new SwitchProviderB(appRepositoryProvider, 1));
      // HitchhikeApi, index 0 of SwitchProviderC.
      this.hitchhikeApiProvider = DoubleCheck.provider(new SwitchProviderC(appRepositoryProvider, 0));
      // PromoCodeApi, index 2 of SwitchProviderC. Nothing later in this method depends on it.
      this.promoCodeApiProvider = DoubleCheck.provider(new SwitchProviderC(appRepositoryProvider, 2));
    }

    /**
     * Wraps the shared AppRepository in a new OrderManager on each call. Only the rating screen's
     * injector calls it.
     */
    static OrderManager orderManager(AppComponentImpl component) {
      return new OrderManager(component.appRepositoryProvider.get());
    }

    /**
     * One-argument AppSettingsRepository. Each call makes a new instance, so a presenter that asks
     * twice gets two objects over the same AppRepository.
     */
    static AppSettingsRepository appSettingsRepository(AppComponentImpl component) {
      return new AppSettingsRepository(component.appRepositoryProvider.get());
    }

    /**
     * New AddressRepository per call. Many presenters use it, including both service-not-supported
     * screens and MainPresenter.
     */
    static AddressRepository addressRepository(AppComponentImpl component) {
      return new AddressRepository(component.appRepositoryProvider.get());
    }

    /**
     * The only helper that also takes the event bus. Both arguments are memoized singletons, so
     * each new ServiceRepository shares repository and bus with every other one.
     */
    static ServiceRepository serviceRepository(AppComponentImpl component) {
      return new ServiceRepository(component.appRepositoryProvider.get(), component.rxBusCommonProvider.get());
    }

    /**
     * New BonusRepository per call. It is used by the bonus screens, bonus history, promo code,
     * order creation, sliding menu and splash.
     */
    static BonusRepository bonusRepository(AppComponentImpl component) {
      return new BonusRepository(component.appRepositoryProvider.get());
    }

    /**
     * Passes 1 to the two-argument constructor. Users are MainPresenter, the order-creation map,
     * departure map, one-screen order creation and splash.
     */
    static AppSettingsRepository appSettingsRepositoryKind1(AppComponentImpl component) {
      return new AppSettingsRepository(component.appRepositoryProvider.get(), 1);
    }

    /**
     * New PaymentRepository per call. It is used by order creation, order processing, payment
     * selection, replenishment selection and one-screen creation.
     */
    static PaymentRepository paymentRepository(AppComponentImpl component) {
      return new PaymentRepository(component.appRepositoryProvider.get());
    }

    /**
     * Passes 0 to the two-argument constructor. Only the order-processing and history-details
     * presenters use this variant.
     */
    static AppSettingsRepository appSettingsRepositoryKind0(AppComponentImpl component) {
      return new AppSettingsRepository(component.appRepositoryProvider.get(), 0);
    }

    /**
     * New NearestDriversRepository per call. It goes to order processing, the departure map and
     * one-screen order creation.
     */
    static NearestDriversRepository nearestDriversRepository(AppComponentImpl component) {
      return new NearestDriversRepository(component.appRepositoryProvider.get());
    }

    /**
     * Despite its name, returns a new AddressSearchPresenter over AppRepository. The geocoding and
     * tab-geocoding presenters receive it.
     */
    static AddressSearchPresenter geocodingRepository(AppComponentImpl component) {
      return new AddressSearchPresenter(component.appRepositoryProvider.get());
    }

    /**
     * Installs the App's dispatching injector first and then its preferences. The preferences
     * object is the same ClientPreferences that the API client and AppRepository were wired with.
     */
    @Override
    public void inject(App instance) {
      App app = (App) instance;
      // A new two-entry injector is built for this call. App can then dispatch MainActivity and
      // messaging-service injection through it.
      DaggerApplication_MembersInjector.injectAndroidInjector(app, androidInjector());
      app.preferences = clientPreferencesProvider.get();
    }

    /**
     * Maps the two types that can be injected at app level. Fragment classes are absent here, so
     * they resolve only through the MainActivity subcomponent's map.
     */
    private DispatchingAndroidInjector<Object> androidInjector() {
      // The capacity hint of 2 matches the two put calls that follow.
      MapBuilder mapBuilder = MapBuilder.newMapBuilder(2);
      mapBuilder.put(MainActivity.class, mainActivityAndroidInjectorProvider);
      mapBuilder.put(GarteBexFirebaseMessagingService.class, garteBexFirebaseMessagingServiceAndroidInjectorProvider);
      // Passes no string-keyed entries, so lookups use these class entries alone.
      return DispatchingAndroidInjector_Factory.newInstance(mapBuilder.build(), Collections.emptyMap());
    }
  }

  /**
   * Factory returned by the messaging-service provider. It keeps only the component, because every
   * dependency the service receives is app-wide.
   */
  static final class FirebaseServiceInjectorFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;

    FirebaseServiceInjectorFactory(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      // The cast throws ClassCastException for any other type, and requireNonNull throws for null.
      // The instance is not kept, since inject() receives it again.
      Objects.requireNonNull((GarteBexFirebaseMessagingService) instance);
      // A new injector for each service instance. It holds nothing but the component.
      return new FirebaseServiceInjector(appComponent);
    }
  }

  /**
   * Injects the messaging service's two fields. Unlike the fragment injectors, it gives the
   * service no child injector.
   */
  private static final class FirebaseServiceInjector implements AndroidInjector {
    private final AppComponentImpl appComponent;

    FirebaseServiceInjector(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(Object instance) {
      // The cast rejects any object that is not the messaging service with ClassCastException.
      injectGarteBexFirebaseMessagingService((GarteBexFirebaseMessagingService) instance);
    }

    /**
     * Both assignments read memoized providers, so the service shares the UI's AppRepository and
     * event bus instead of getting its own.
     */
    private GarteBexFirebaseMessagingService injectGarteBexFirebaseMessagingService(GarteBexFirebaseMessagingService instance) {
      instance.generalDataSource = appComponent.appRepositoryProvider.get();
      instance.rxBusCommon = appComponent.rxBusCommonProvider.get();
      return instance;
    }
  }

  /**
   * Map-value factory for MainActivity. Each create() builds a whole new subcomponent, so each
   * activity instance gets its own 59 fragment providers while the app singletons stay shared.
   */
  static final class MainActivitySubcomponentBuilder implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;

    MainActivitySubcomponentBuilder(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      // Null and foreign types are rejected here, before a subcomponent is built.
      Objects.requireNonNull((MainActivity) instance);
      // Building the subcomponent constructs all 59 provider objects at once. No presenter is
      // created until a fragment is actually injected.
      return new MainSubcomponentImpl(appComponent);
    }
  }

  /**
   * Activity-level injector. It injects MainActivity itself and owns one provider per fragment or
   * dialog type, which its child maps hand out.
   */
  static final class MainSubcomponentImpl implements AndroidInjector {
    /**
     * Set before initialize(). The fragment providers read it later, in get(), to pass the app
     * component to their builders.
     */
    final AppComponentImpl appComponent;

    /**
     * A field initializer runs before the constructor body, so this reference is set by the time
     * initialize() passes it to each provider.
     */
    final MainSubcomponentImpl mainSubcomponent = this;

    /**
     * Each field of this kind is the map value for one fragment or dialog class. All are filled
     * once in initialize() and read on every androidInjector() call.
     */
    private Provider<Object> chatFragmentAndroidInjectorProvider;

    private Provider<Object> agreementFragmentAndroidInjectorProvider;

    private Provider<Object> loginFragmentAndroidInjectorProvider;

    private Provider<Object> confirmRegistrationFragmentAndroidInjectorProvider;

    private Provider<Object> profileFragmentAndroidInjectorProvider;

    private Provider<Object> editProfileEmailFragmentAndroidInjectorProvider;

    private Provider<Object> editProfileNameFragmentAndroidInjectorProvider;

    private Provider<Object> myAddressFragmentAndroidInjectorProvider;

    private Provider<Object> myAddressDetailsFragmentAndroidInjectorProvider;

    private Provider<Object> bonusesRegistrationFragmentAndroidInjectorProvider;

    private Provider<Object> bonusesTypeBasicFragmentAndroidInjectorProvider;

    private Provider<Object> bonusesTypeVipFragmentAndroidInjectorProvider;

    private Provider<Object> bonusInfoFragmentAndroidInjectorProvider;

    /**
     * Provider for ServiceNotSupportedFragment. Its injector builds a ServiceNotSupportedPresenter
     * over a new AddressRepository.
     */
    private Provider<Object> serviceNotSupportedFragmentAndroidInjectorProvider;

    /**
     * Despite the name, holds the provider for NoServiceZoneFragment. Its injector builds the same
     * presenter type as the field above.
     */
    private Provider<Object> serviceNotSupportedFragmentAndroidInjectorProvider2;

    private Provider<Object> searchOnMapFragmentAndroidInjectorProvider;

    private Provider<Object> rangeOptionsFragmentAndroidInjectorProvider;

    private Provider<Object> widgetListAddressFragmentAndroidInjectorProvider;

    private Provider<Object> widgetOrderCheckFragmentAndroidInjectorProvider;

    private Provider<Object> destinationAddressesFragmentAndroidInjectorProvider;

    private Provider<Object> orderCreationMapFragmentAndroidInjectorProvider;

    private Provider<Object> orderCompletionFragmentAndroidInjectorProvider;

    private Provider<Object> orderProcessingFragmentAndroidInjectorProvider;

    private Provider<Object> ordersListFragmentAndroidInjectorProvider;

    private Provider<Object> addressDetailsEditFragmentAndroidInjectorProvider;

    /**
     * Holds the provider for BonusPaymentDialog. That dialog receives the memoized presenter
     * rather than a new one.
     */
    private Provider<Object> jbDialogAndroidInjectorProvider;

    private Provider<Object> paymentSelectionFragmentAndroidInjectorProvider;

    private Provider<Object> replenishmentSelectionFragmentAndroidInjectorProvider;

    private Provider<Object> replenishmentFragmentAndroidInjectorProvider;

    private Provider<Object> additionCardFragmentAndroidInjectorProvider;

    private Provider<Object> orderWaitingFragmentAndroidInjectorProvider;

    private Provider<Object> historyFragmentAndroidInjectorProvider;

    private Provider<Object> historyDetailsFragmentAndroidInjectorProvider;

    private Provider<Object> orderProlongationFragmentAndroidInjectorProvider;

    private Provider<Object> timePickerFragmentAndroidInjectorProvider;

    private Provider<Object> failScreenFragmentAndroidInjectorProvider;

    private Provider<Object> slidingMenuFragmentAndroidInjectorProvider;

    private Provider<Object> settingsFragmentAndroidInjectorProvider;

    private Provider<Object> geocodingFragmentAndroidInjectorProvider;

    private Provider<Object> tabGeocodingFragmentAndroidInjectorProvider;

    private Provider<Object> editOrderOptionsFragmentAndroidInjectorProvider;

    private Provider<Object> editOrderCommentFragmentAndroidInjectorProvider;

    private Provider<Object> aboutAppFragmentAndroidInjectorProvider;

    private Provider<Object> osmMapFragmentAndroidInjectorProvider;

    private Provider<Object> googleMapFragmentAndroidInjectorProvider;

    private Provider<Object> bonusHistoryFragmentAndroidInjectorProvider;

    private Provider<Object> qrCodeGenerateFragmentAndroidInjectorProvider;

    private Provider<Object> departureMapFragmentAndroidInjectorProvider;

    private Provider<Object> mapImplementationFragmentAndroidInjectorProvider;

    private Provider<Object> oneScreenOrderCreationFragmentAndroidInjectorProvider;

    private Provider<Object> promoCodeFragmentAndroidInjectorProvider;

    private Provider<Object> testMapFragmentAndroidInjectorProvider;

    private Provider<Object> hitchhikingFilterFragmentAndroidInjectorProvider;

    private Provider<Object> myOrdersFragmentAndroidInjectorProvider;

    private Provider<Object> hitchhikingCreateTicketFragmentAndroidInjectorProvider;

    private Provider<Object> hitchhikingEditTicketFragmentAndroidInjectorProvider;

    private Provider<Object> ratingFragmentAndroidInjectorProvider;

    private Provider<Object> splashFragmentAndroidInjectorProvider;

    private Provider<Object> processingDestinationAddressFragmentAndroidInjectorProvider;

    /**
     * Stores the component before initialize() runs. The providers read it only later, at get()
     * time, through mainSubcomponent.appComponent.
     */
    MainSubcomponentImpl(AppComponentImpl appComponent) {
      this.appComponent = appComponent;

      initialize();
    }

    /**
     * Creates the 59 providers. Each one only stores this subcomponent, so the cost is one small
     * object per type and no presenter work.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
      this.chatFragmentAndroidInjectorProvider = new ChatFragmentInjectorProvider(mainSubcomponent);
      this.agreementFragmentAndroidInjectorProvider = new AgreementFragmentInjectorProvider(mainSubcomponent);
      this.loginFragmentAndroidInjectorProvider = new LoginFragmentInjectorProvider(mainSubcomponent);
      this.confirmRegistrationFragmentAndroidInjectorProvider = new ConfirmRegistrationFragmentInjectorProvider(mainSubcomponent);
      this.profileFragmentAndroidInjectorProvider = new ProfileFragmentInjectorProvider(mainSubcomponent);
      this.editProfileEmailFragmentAndroidInjectorProvider = new EditProfileEmailFragmentInjectorProvider(mainSubcomponent);
      this.editProfileNameFragmentAndroidInjectorProvider = new EditProfileNameFragmentInjectorProvider(mainSubcomponent);
      this.myAddressFragmentAndroidInjectorProvider = new MyAddressFragmentInjectorProvider(mainSubcomponent);
      this.myAddressDetailsFragmentAndroidInjectorProvider = new MyAddressDetailsFragmentInjectorProvider(mainSubcomponent);
      this.bonusesRegistrationFragmentAndroidInjectorProvider = new BonusesRegistrationFragmentInjectorProvider(mainSubcomponent);
      this.bonusesTypeBasicFragmentAndroidInjectorProvider = new BonusesTypeBasicFragmentInjectorProvider(mainSubcomponent);
      this.bonusesTypeVipFragmentAndroidInjectorProvider = new BonusesTypeVipFragmentInjectorProvider(mainSubcomponent);
      this.bonusInfoFragmentAndroidInjectorProvider = new BonusInfoFragmentInjectorProvider(mainSubcomponent);
      this.serviceNotSupportedFragmentAndroidInjectorProvider = new ServiceNotSupportedFragmentInjectorProvider(mainSubcomponent);
      this.serviceNotSupportedFragmentAndroidInjectorProvider2 = new NoServiceZoneFragmentInjectorProvider(mainSubcomponent);
      this.searchOnMapFragmentAndroidInjectorProvider = new SearchOnMapFragmentInjectorProvider(mainSubcomponent);
      this.rangeOptionsFragmentAndroidInjectorProvider = new RangeOptionsFragmentInjectorProvider(mainSubcomponent);
      this.widgetListAddressFragmentAndroidInjectorProvider = new WidgetListAddressFragmentInjectorProvider(mainSubcomponent);
      this.widgetOrderCheckFragmentAndroidInjectorProvider = new WidgetOrderCheckFragmentInjectorProvider(mainSubcomponent);
      this.destinationAddressesFragmentAndroidInjectorProvider = new DestinationAddressesFragmentInjectorProvider(mainSubcomponent);
      this.orderCreationMapFragmentAndroidInjectorProvider = new OrderCreationMapFragmentInjectorProvider(mainSubcomponent);
      this.orderCompletionFragmentAndroidInjectorProvider = new OrderCompletionFragmentInjectorProvider(mainSubcomponent);
      this.orderProcessingFragmentAndroidInjectorProvider = new OrderProcessingFragmentInjectorProvider(mainSubcomponent);
      this.ordersListFragmentAndroidInjectorProvider = new OrdersListFragmentInjectorProvider(mainSubcomponent);
      this.addressDetailsEditFragmentAndroidInjectorProvider = new AddressDetailsEditFragmentInjectorProvider(mainSubcomponent);
      this.jbDialogAndroidInjectorProvider = new BonusPaymentDialogInjectorProvider(mainSubcomponent);
      this.paymentSelectionFragmentAndroidInjectorProvider = new PaymentSelectionFragmentInjectorProvider(mainSubcomponent);
      this.replenishmentSelectionFragmentAndroidInjectorProvider = new ReplenishmentSelectionFragmentInjectorProvider(mainSubcomponent);
      this.replenishmentFragmentAndroidInjectorProvider = new ReplenishmentFragmentInjectorProvider(mainSubcomponent);
      this.additionCardFragmentAndroidInjectorProvider = new AdditionCardFragmentInjectorProvider(mainSubcomponent);
      this.orderWaitingFragmentAndroidInjectorProvider = new OrderWaitingFragmentInjectorProvider(mainSubcomponent);
      this.historyFragmentAndroidInjectorProvider = new HistoryFragmentInjectorProvider(mainSubcomponent);
      this.historyDetailsFragmentAndroidInjectorProvider = new HistoryDetailsFragmentInjectorProvider(mainSubcomponent);
      this.orderProlongationFragmentAndroidInjectorProvider = new OrderProlongationFragmentInjectorProvider(mainSubcomponent);
      this.timePickerFragmentAndroidInjectorProvider = new TimePickerFragmentInjectorProvider(mainSubcomponent);
      this.failScreenFragmentAndroidInjectorProvider = new FailScreenFragmentInjectorProvider(mainSubcomponent);
      this.slidingMenuFragmentAndroidInjectorProvider = new SlidingMenuFragmentInjectorProvider(mainSubcomponent);
      this.settingsFragmentAndroidInjectorProvider = new SettingsFragmentInjectorProvider(mainSubcomponent);
      this.geocodingFragmentAndroidInjectorProvider = new GeocodingFragmentInjectorProvider(mainSubcomponent);
      this.tabGeocodingFragmentAndroidInjectorProvider = new TabGeocodingFragmentInjectorProvider(mainSubcomponent);
      this.editOrderOptionsFragmentAndroidInjectorProvider = new EditOrderOptionsFragmentInjectorProvider(mainSubcomponent);
      this.editOrderCommentFragmentAndroidInjectorProvider = new EditOrderCommentFragmentInjectorProvider(mainSubcomponent);
      this.aboutAppFragmentAndroidInjectorProvider = new AboutAppFragmentInjectorProvider(mainSubcomponent);
      this.osmMapFragmentAndroidInjectorProvider = new OsmMapFragmentInjectorProvider(mainSubcomponent);
      this.googleMapFragmentAndroidInjectorProvider = new GoogleMapFragmentInjectorProvider(mainSubcomponent);
      this.bonusHistoryFragmentAndroidInjectorProvider = new BonusHistoryFragmentInjectorProvider(mainSubcomponent);
      this.qrCodeGenerateFragmentAndroidInjectorProvider = new QrCodeGenerateFragmentInjectorProvider(mainSubcomponent);
      this.departureMapFragmentAndroidInjectorProvider = new DepartureMapFragmentInjectorProvider(mainSubcomponent);
      this.mapImplementationFragmentAndroidInjectorProvider = new MapImplementationFragmentInjectorProvider(mainSubcomponent);
      this.oneScreenOrderCreationFragmentAndroidInjectorProvider = new OneScreenOrderCreationFragmentInjectorProvider(mainSubcomponent);
      this.promoCodeFragmentAndroidInjectorProvider = new PromoCodeFragmentInjectorProvider(mainSubcomponent);
      this.testMapFragmentAndroidInjectorProvider = new TestMapFragmentInjectorProvider(mainSubcomponent);
      this.hitchhikingFilterFragmentAndroidInjectorProvider = new HitchhikingFilterFragmentInjectorProvider(mainSubcomponent);
      this.myOrdersFragmentAndroidInjectorProvider = new MyOrdersFragmentInjectorProvider(mainSubcomponent);
      this.hitchhikingCreateTicketFragmentAndroidInjectorProvider = new HitchhikingCreateTicketFragmentInjectorProvider(mainSubcomponent);
      this.hitchhikingEditTicketFragmentAndroidInjectorProvider = new HitchhikingEditTicketFragmentInjectorProvider(mainSubcomponent);
      this.ratingFragmentAndroidInjectorProvider = new RatingFragmentInjectorProvider(mainSubcomponent);
      this.splashFragmentAndroidInjectorProvider = new SplashFragmentInjectorProvider(mainSubcomponent);
      this.processingDestinationAddressFragmentAndroidInjectorProvider = new ProcessingDestinationAddressFragmentInjectorProvider(mainSubcomponent);
    }

    /**
     * The cast rejects anything but MainActivity with ClassCastException. Both maps route only
     * MainActivity to this injector.
     */
    @Override
    public void inject(Object instance) {
      injectMainActivity((MainActivity) instance);
    }

    /**
     * Assigns the navigator holder, a new 61-entry injector for the activity's fragments, and a
     * newly built MainPresenter. Every activity injection repeats all three.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      instance.navigatorHolder = appComponent.provideNavigatorHolderProvider.get();
      instance.androidInjector = androidInjector();
      instance.presenter = mainPresenter();
      return instance;
    }

    /**
     * Builds a new map and dispatching injector on every call. Each fragment injector calls it for
     * its childInjector, so nested fragments resolve through the same 61 entries, all backed by
     * this subcomponent's provider fields.
     */
    private DispatchingAndroidInjector<Object> androidInjector() {
      // The capacity hint of 61 is 2 app-level entries plus 59 fragment and dialog entries.
      MapBuilder mapBuilder = MapBuilder.newMapBuilder(61);
      // The two app-level entries appear here as well, pointing at the component's own providers,
      // so this map also covers MainActivity and the service.
      mapBuilder.put(MainActivity.class, appComponent.mainActivityAndroidInjectorProvider);
      mapBuilder.put(GarteBexFirebaseMessagingService.class, appComponent.garteBexFirebaseMessagingServiceAndroidInjectorProvider);
      mapBuilder.put(ChatFragment.class, chatFragmentAndroidInjectorProvider);
      mapBuilder.put(AgreementFragment.class, agreementFragmentAndroidInjectorProvider);
      mapBuilder.put(LoginFragment.class, loginFragmentAndroidInjectorProvider);
      mapBuilder.put(ConfirmRegistrationFragment.class, confirmRegistrationFragmentAndroidInjectorProvider);
      mapBuilder.put(ProfileFragment.class, profileFragmentAndroidInjectorProvider);
      mapBuilder.put(EditProfileEmailFragment.class, editProfileEmailFragmentAndroidInjectorProvider);
      mapBuilder.put(EditProfileNameFragment.class, editProfileNameFragmentAndroidInjectorProvider);
      mapBuilder.put(MyAddressFragment.class, myAddressFragmentAndroidInjectorProvider);
      mapBuilder.put(MyAddressDetailsFragment.class, myAddressDetailsFragmentAndroidInjectorProvider);
      mapBuilder.put(BonusesRegistrationFragment.class, bonusesRegistrationFragmentAndroidInjectorProvider);
      mapBuilder.put(BonusesTypeBasicFragment.class, bonusesTypeBasicFragmentAndroidInjectorProvider);
      mapBuilder.put(BonusesTypeVipFragment.class, bonusesTypeVipFragmentAndroidInjectorProvider);
      mapBuilder.put(BonusInfoFragment.class, bonusInfoFragmentAndroidInjectorProvider);
      // These two entries route two distinct fragment classes to two providers whose injectors
      // build the same presenter type.
      mapBuilder.put(ServiceNotSupportedFragment.class, serviceNotSupportedFragmentAndroidInjectorProvider);
      mapBuilder.put(NoServiceZoneFragment.class, serviceNotSupportedFragmentAndroidInjectorProvider2);
      mapBuilder.put(SearchOnMapFragment.class, searchOnMapFragmentAndroidInjectorProvider);
      mapBuilder.put(RangeOptionsFragment.class, rangeOptionsFragmentAndroidInjectorProvider);
      mapBuilder.put(WidgetListAddressFragment.class, widgetListAddressFragmentAndroidInjectorProvider);
      mapBuilder.put(WidgetOrderCheckFragment.class, widgetOrderCheckFragmentAndroidInjectorProvider);
      mapBuilder.put(DestinationAddressesFragment.class, destinationAddressesFragmentAndroidInjectorProvider);
      mapBuilder.put(OrderCreationMapFragment.class, orderCreationMapFragmentAndroidInjectorProvider);
      mapBuilder.put(OrderCompletionFragment.class, orderCompletionFragmentAndroidInjectorProvider);
      mapBuilder.put(OrderProcessingFragment.class, orderProcessingFragmentAndroidInjectorProvider);
      mapBuilder.put(OrdersListFragment.class, ordersListFragmentAndroidInjectorProvider);
      mapBuilder.put(AddressDetailsEditFragment.class, addressDetailsEditFragmentAndroidInjectorProvider);
      // BonusPaymentDialog is keyed to the provider stored under the jbDialog name.
      mapBuilder.put(BonusPaymentDialog.class, jbDialogAndroidInjectorProvider);
      mapBuilder.put(PaymentSelectionFragment.class, paymentSelectionFragmentAndroidInjectorProvider);
      mapBuilder.put(ReplenishmentSelectionFragment.class, replenishmentSelectionFragmentAndroidInjectorProvider);
      mapBuilder.put(ReplenishmentFragment.class, replenishmentFragmentAndroidInjectorProvider);
      mapBuilder.put(AdditionCardFragment.class, additionCardFragmentAndroidInjectorProvider);
      mapBuilder.put(OrderWaitingFragment.class, orderWaitingFragmentAndroidInjectorProvider);
      mapBuilder.put(HistoryFragment.class, historyFragmentAndroidInjectorProvider);
      mapBuilder.put(HistoryDetailsFragment.class, historyDetailsFragmentAndroidInjectorProvider);
      mapBuilder.put(OrderProlongationFragment.class, orderProlongationFragmentAndroidInjectorProvider);
      mapBuilder.put(TimePickerFragment.class, timePickerFragmentAndroidInjectorProvider);
      mapBuilder.put(FailScreenFragment.class, failScreenFragmentAndroidInjectorProvider);
      mapBuilder.put(SlidingMenuFragment.class, slidingMenuFragmentAndroidInjectorProvider);
      mapBuilder.put(SettingsFragment.class, settingsFragmentAndroidInjectorProvider);
      mapBuilder.put(GeocodingFragment.class, geocodingFragmentAndroidInjectorProvider);
      mapBuilder.put(TabGeocodingFragment.class, tabGeocodingFragmentAndroidInjectorProvider);
      mapBuilder.put(EditOrderOptionsFragment.class, editOrderOptionsFragmentAndroidInjectorProvider);
      mapBuilder.put(EditOrderCommentFragment.class, editOrderCommentFragmentAndroidInjectorProvider);
      mapBuilder.put(AboutAppFragment.class, aboutAppFragmentAndroidInjectorProvider);
      mapBuilder.put(OsmMapFragment.class, osmMapFragmentAndroidInjectorProvider);
      mapBuilder.put(GoogleMapFragment.class, googleMapFragmentAndroidInjectorProvider);
      mapBuilder.put(BonusHistoryFragment.class, bonusHistoryFragmentAndroidInjectorProvider);
      mapBuilder.put(QrCodeGenerateFragment.class, qrCodeGenerateFragmentAndroidInjectorProvider);
      mapBuilder.put(DepartureMapFragment.class, departureMapFragmentAndroidInjectorProvider);
      mapBuilder.put(MapImplementationFragment.class, mapImplementationFragmentAndroidInjectorProvider);
      mapBuilder.put(OneScreenOrderCreationFragment.class, oneScreenOrderCreationFragmentAndroidInjectorProvider);
      mapBuilder.put(PromoCodeFragment.class, promoCodeFragmentAndroidInjectorProvider);
      mapBuilder.put(TestMapFragment.class, testMapFragmentAndroidInjectorProvider);
      mapBuilder.put(HitchhikingFilterFragment.class, hitchhikingFilterFragmentAndroidInjectorProvider);
      mapBuilder.put(MyOrdersFragment.class, myOrdersFragmentAndroidInjectorProvider);
      mapBuilder.put(HitchhikingCreateTicketFragment.class, hitchhikingCreateTicketFragmentAndroidInjectorProvider);
      mapBuilder.put(HitchhikingEditTicketFragment.class, hitchhikingEditTicketFragmentAndroidInjectorProvider);
      mapBuilder.put(RatingFragment.class, ratingFragmentAndroidInjectorProvider);
      mapBuilder.put(SplashFragment.class, splashFragmentAndroidInjectorProvider);
      mapBuilder.put(ProcessingDestinationAddressFragment.class, processingDestinationAddressFragmentAndroidInjectorProvider);
      // Lookup uses the object's exact runtime class. For example, injecting a ChatFragment looks
      // up ChatFragment.class. The provider's get() returns a new builder, create() returns a
      // ChatFragmentInjector, and inject() sets the fragment's child injector and presenter.
      return DispatchingAndroidInjector_Factory.newInstance(mapBuilder.build(), Collections.emptyMap());
    }

    /**
     * Built anew on each MainActivity injection from eleven arguments. Seven are memoized
     * singletons (router, bus, profile, toggles, session, order API, finish callback), and four
     * are new wrappers: service, default app settings, app settings with 1, and address.
     */
    private MainPresenter mainPresenter() {
      return new MainPresenter(appComponent.provideRouterProvider.get(), appComponent.rxBusCommonProvider.get(), AppComponentImpl.serviceRepository(appComponent), AppComponentImpl.appSettingsRepository(appComponent), appComponent.provideProfileApiProvider.get(), appComponent.provideToggleSettingsProvider.get(), AppComponentImpl.appSettingsRepositoryKind1(appComponent), AppComponentImpl.addressRepository(appComponent), appComponent.provideSessionStorageProvider.get(), appComponent.provideOrderApiProvider.get(), appComponent.provideFinishCallbackProvider.get());
    }
  }

  /**
   * Factory for ChatFragment injectors. It keeps the component and subcomponent so the injector
   * can reach app singletons and build child maps.
   */
  static final class ChatFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    ChatFragmentSubcomponentBuilder(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      // The cast throws ClassCastException for a non-chat object, and requireNonNull throws for
      // null. The fragment itself is not stored.
      Objects.requireNonNull((ChatFragment) instance);
      return new ChatFragmentInjector(appComponent, mainSubcomponent);
    }
  }

  /**
   * Factory for AgreementFragment. It keeps both graph levels even though the presenter needs only
   * the router.
   */
  static final class AgreementFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    AgreementFragmentSubcomponentBuilder(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      // A wrong type or null fails here. Otherwise a new injector is returned on every call.
      Objects.requireNonNull((AgreementFragment) instance);
      return new AgreementFragmentInjector(appComponent, mainSubcomponent);
    }
  }

  /**
   * Factory for LoginFragment injectors. They need the router, phone-verification and profile
   * singletons.
   */
  static final class LoginFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    LoginFragmentSubcomponentBuilder(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      // Validates the login fragment before returning a new injector bound to the same two graph
      // levels.
      Objects.requireNonNull((LoginFragment) instance);
      return new LoginFragmentInjector(appComponent, mainSubcomponent);
    }
  }

  /**
   * Factory for ConfirmRegistrationFragment. Its injector uses only app-wide singletons plus a
   * fresh child map.
   */
  static final class ConfirmRegistrationFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    ConfirmRegistrationFragmentSubcomponentBuilder(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      Objects.requireNonNull((ConfirmRegistrationFragment) instance);
      return new ConfirmRegistrationFragmentInjector(appComponent, mainSubcomponent);
    }
  }

  /**
   * Factory for ProfileFragment. The injector it returns builds one new settings wrapper per
   * injection.
   */
  static final class ProfileFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    ProfileFragmentSubcomponentBuilder(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      Objects.requireNonNull((ProfileFragment) instance);
      return new ProfileFragmentInjector(appComponent, mainSubcomponent);
    }
  }

  /**
   * Factory for EditProfileEmailFragment injectors. The only per-injection objects are the
   * presenter and the child map.
   */
  static final class EditProfileEmailFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    EditProfileEmailFragmentSubcomponentBuilder(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      Objects.requireNonNull((EditProfileEmailFragment) instance);
      return new EditProfileEmailFragmentInjector(appComponent, mainSubcomponent);
    }
  }

  /**
   * Factory for EditProfileNameFragment. Its dependencies match the email screen: router, bus and
   * profile API.
   */
  static final class EditProfileNameFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    EditProfileNameFragmentSubcomponentBuilder(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      Objects.requireNonNull((EditProfileNameFragment) instance);
      return new EditProfileNameFragmentInjector(appComponent, mainSubcomponent);
    }
  }

  /**
   * Factory for MyAddressFragment. Its injector builds new address and service repositories on
   * each injection.
   */
  static final class MyAddressFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    MyAddressFragmentSubcomponentBuilder(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      Objects.requireNonNull((MyAddressFragment) instance);
      return new MyAddressFragmentInjector(appComponent, mainSubcomponent);
    }
  }

  /**
   * Factory for MyAddressDetailsFragment. The injector needs only the router and address-book
   * singletons.
   */
  static final class MyAddressDetailsFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    MyAddressDetailsFragmentSubcomponentBuilder(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      Objects.requireNonNull((MyAddressDetailsFragment) instance);
      return new MyAddressDetailsFragmentInjector(appComponent, mainSubcomponent);
    }
  }

  /**
   * Factory for BonusesRegistrationFragment. Its injector wraps AppRepository in a new
   * BonusRepository each time.
   */
  static final class BonusesRegistrationFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    BonusesRegistrationFragmentSubcomponentBuilder(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      Objects.requireNonNull((BonusesRegistrationFragment) instance);
      return new BonusesRegistrationFragmentInjector(appComponent, mainSubcomponent);
    }
  }

  /**
   * Factory for BonusesTypeBasicFragment. It has the same dependency shape as the registration and
   * VIP bonus screens.
   */
  static final class BonusesTypeBasicFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    BonusesTypeBasicFragmentSubcomponentBuilder(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      Objects.requireNonNull((BonusesTypeBasicFragment) instance);
      return new BonusesTypeBasicFragmentInjector(appComponent, mainSubcomponent);
    }
  }

  /**
   * Factory for BonusesTypeVipFragment injectors.
   */
  static final class BonusesTypeVipFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    BonusesTypeVipFragmentSubcomponentBuilder(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      Objects.requireNonNull((BonusesTypeVipFragment) instance);
      return new BonusesTypeVipFragmentInjector(appComponent, mainSubcomponent);
    }
  }

  /**
   * Factory for BonusInfoFragment. Its presenter depends on the router alone.
   */
  static final class BonusInfoFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    BonusInfoFragmentSubcomponentBuilder(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      Objects.requireNonNull((BonusInfoFragment) instance);
      return new BonusInfoFragmentInjector(appComponent, mainSubcomponent);
    }
  }

  /**
   * Factory for ServiceNotSupportedFragment. It pairs with the NoServiceZone factory below, and
   * both injectors build the same presenter type.
   */
  static final class ServiceNotSupportedFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    ServiceNotSupportedFragmentSubcomponentBuilder(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      Objects.requireNonNull((ServiceNotSupportedFragment) instance);
      return new ServiceNotSupportedFragmentSubcomponentImpl(appComponent, mainSubcomponent);
    }
  }

  /**
   * Factory for NoServiceZoneFragment. The class name ends in 2 because it mirrors the
   * service-not-supported factory above.
   */
  static final class ServiceNotSupportedFragmentSubcomponent2Builder implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    ServiceNotSupportedFragmentSubcomponent2Builder(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      // The cast here is to NoServiceZoneFragment, so passing a ServiceNotSupportedFragment fails
      // with ClassCastException.
      Objects.requireNonNull((NoServiceZoneFragment) instance);
      return new ServiceNotSupportedFragmentSubcomponentImpl2(appComponent, mainSubcomponent);
    }
  }

  /**
   * Factory for SearchOnMapFragment. Its injector wires seven dependencies, two of them new
   * repositories.
   */
  static final class SearchOnMapFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    SearchOnMapFragmentSubcomponentBuilder(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      Objects.requireNonNull((SearchOnMapFragment) instance);
      return new SearchOnMapFragmentInjector(appComponent, mainSubcomponent);
    }
  }

  /**
   * Factory for RangeOptionsFragment injectors.
   */
  static final class RangeOptionsFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    RangeOptionsFragmentSubcomponentBuilder(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      Objects.requireNonNull((RangeOptionsFragment) instance);
      return new RangeOptionsFragmentInjector(appComponent, mainSubcomponent);
    }
  }

  /**
   * Factory for WidgetListAddressFragment. It keeps only the subcomponent, because the injector's
   * presenter takes no arguments.
   */
  static final class WidgetListAddressFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    private final MainSubcomponentImpl mainSubcomponent;

    /**
     * The component argument is accepted but not stored; the injector built below needs only the
     * subcomponent's child map.
     */
    WidgetListAddressFragmentSubcomponentBuilder(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      Objects.requireNonNull((WidgetListAddressFragment) instance);
      return new WidgetListAddressFragmentInjector(mainSubcomponent);
    }
  }

  /**
   * Factory for WidgetOrderCheckFragment. Its injector passes AppRepository itself, not a wrapper.
   */
  static final class WidgetOrderCheckFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    WidgetOrderCheckFragmentSubcomponentBuilder(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      Objects.requireNonNull((WidgetOrderCheckFragment) instance);
      return new WidgetOrderCheckFragmentInjector(appComponent, mainSubcomponent);
    }
  }

  /**
   * Factory for DestinationAddressesFragment. Its dependencies are session storage, a new service
   * repository and the router.
   */
  static final class DestinationAddressesFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    DestinationAddressesFragmentSubcomponentBuilder(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      Objects.requireNonNull((DestinationAddressesFragment) instance);
      return new DestinationAddressesFragmentInjector(appComponent, mainSubcomponent);
    }
  }

  /**
   * Factory for OrderCreationMapFragment. Its injector fills two presenter fields: a new presenter
   * and the shared tariffs presenter.
   */
  static final class OrderCreationMapFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    OrderCreationMapFragmentSubcomponentBuilder(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      Objects.requireNonNull((OrderCreationMapFragment) instance);
      return new OrderCreationMapFragmentInjector(appComponent, mainSubcomponent);
    }
  }

  /**
   * Factory for OrderCompletionFragment injectors.
   */
  static final class OrderCompletionFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    OrderCompletionFragmentSubcomponentBuilder(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      Objects.requireNonNull((OrderCompletionFragment) instance);
      return new OrderCompletionFragmentInjector(appComponent, mainSubcomponent);
    }
  }

  /**
   * Factory for OrderProcessingFragment. Its injector builds the largest presenter in the file,
   * with thirteen arguments.
   */
  static final class OrderProcessingFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    OrderProcessingFragmentSubcomponentBuilder(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      Objects.requireNonNull((OrderProcessingFragment) instance);
      return new OrderProcessingFragmentInjector(appComponent, mainSubcomponent);
    }
  }

  /**
   * Factory for OrdersListFragment injectors.
   */
  static final class OrdersListFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    OrdersListFragmentSubcomponentBuilder(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      Objects.requireNonNull((OrdersListFragment) instance);
      return new OrdersListFragmentInjector(appComponent, mainSubcomponent);
    }
  }

  /**
   * Factory for AddressDetailsEditFragment. Its injector uses only singletons, so nothing but the
   * presenter and child map is new.
   */
  static final class AddressDetailsEditFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    AddressDetailsEditFragmentSubcomponentBuilder(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      Objects.requireNonNull((AddressDetailsEditFragment) instance);
      return new AddressDetailsEditFragmentInjector(appComponent, mainSubcomponent);
    }
  }

  /**
   * Factory for BonusPaymentDialog. Its injector hands out the memoized presenter rather than a
   * new one.
   */
  static final class JbDialogSubcomponentBuilder implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    JbDialogSubcomponentBuilder(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      // The cast is to BonusPaymentDialog, the dialog class keyed to this factory in the activity
      // map.
      Objects.requireNonNull((BonusPaymentDialog) instance);
      return new JbDialogInjector(appComponent, mainSubcomponent);
    }
  }

  /**
   * Factory for PaymentSelectionFragment injectors.
   */
  static final class PaymentSelectionFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    PaymentSelectionFragmentSubcomponentBuilder(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      Objects.requireNonNull((PaymentSelectionFragment) instance);
      return new PaymentSelectionFragmentInjector(appComponent, mainSubcomponent);
    }
  }

  /**
   * Factory for ReplenishmentSelectionFragment. Its injector needs the router and a new payment
   * repository.
   */
  static final class ReplenishmentSelectionFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    ReplenishmentSelectionFragmentSubcomponentBuilder(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      Objects.requireNonNull((ReplenishmentSelectionFragment) instance);
      return new ReplenishmentSelectionFragmentInjector(appComponent, mainSubcomponent);
    }
  }

  /**
   * Factory for ReplenishmentFragment. Its presenter depends on the router alone.
   */
  static final class ReplenishmentFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    ReplenishmentFragmentSubcomponentBuilder(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      Objects.requireNonNull((ReplenishmentFragment) instance);
      return new ReplenishmentFragmentInjector(appComponent, mainSubcomponent);
    }
  }

  /**
   * Factory for AdditionCardFragment. Its presenter also takes only the router.
   */
  static final class AdditionCardFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    AdditionCardFragmentSubcomponentBuilder(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      Objects.requireNonNull((AdditionCardFragment) instance);
      return new AdditionCardFragmentInjector(appComponent, mainSubcomponent);
    }
  }

  /**
   * Factory for OrderWaitingFragment injectors.
   */
  static final class OrderWaitingFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    OrderWaitingFragmentSubcomponentBuilder(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      Objects.requireNonNull((OrderWaitingFragment) instance);
      return new OrderWaitingFragmentInjector(appComponent, mainSubcomponent);
    }
  }

  /**
   * Factory for HistoryFragment. Its injector combines the router with the shared order-history
   * store.
   */
  static final class HistoryFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    HistoryFragmentSubcomponentBuilder(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      Objects.requireNonNull((HistoryFragment) instance);
      return new HistoryFragmentInjector(appComponent, mainSubcomponent);
    }
  }

  /**
   * Factory for HistoryDetailsFragment. Its injector passes two differently built app-settings
   * repositories.
   */
  static final class HistoryDetailsFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    HistoryDetailsFragmentSubcomponentBuilder(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      Objects.requireNonNull((HistoryDetailsFragment) instance);
      return new HistoryDetailsFragmentInjector(appComponent, mainSubcomponent);
    }
  }

  /**
   * Factory for OrderProlongationFragment. It has the same dependency shape as the order-waiting
   * screen.
   */
  static final class OrderProlongationFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    OrderProlongationFragmentSubcomponentBuilder(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      Objects.requireNonNull((OrderProlongationFragment) instance);
      return new OrderProlongationFragmentInjector(appComponent, mainSubcomponent);
    }
  }

  /**
   * Factory for TimePickerFragment. Its injector needs the router and session storage.
   */
  static final class TimePickerFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    TimePickerFragmentSubcomponentBuilder(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      Objects.requireNonNull((TimePickerFragment) instance);
      return new TimePickerFragmentInjector(appComponent, mainSubcomponent);
    }
  }

  /**
   * Factory for FailScreenFragment injectors.
   */
  static final class FailScreenFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    FailScreenFragmentSubcomponentBuilder(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      Objects.requireNonNull((FailScreenFragment) instance);
      return new FailScreenFragmentInjector(appComponent, mainSubcomponent);
    }
  }

  /**
   * Factory for SlidingMenuFragment. Its injector wires eight dependencies, including the
   * hitchhike API.
   */
  static final class SlidingMenuFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    SlidingMenuFragmentSubcomponentBuilder(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      Objects.requireNonNull((SlidingMenuFragment) instance);
      return new SlidingMenuFragmentInjector(appComponent, mainSubcomponent);
    }
  }

  /**
   * Factory for SettingsFragment injectors.
   */
  static final class SettingsFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    SettingsFragmentSubcomponentBuilder(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      Objects.requireNonNull((SettingsFragment) instance);
      return new SettingsFragmentInjector(appComponent, mainSubcomponent);
    }
  }

  /**
   * Factory for GeocodingFragment. Its injector passes nine arguments, among them a new
   * AddressSearchPresenter.
   */
  static final class GeocodingFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    GeocodingFragmentSubcomponentBuilder(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      Objects.requireNonNull((GeocodingFragment) instance);
      return new GeocodingFragmentInjector(appComponent, mainSubcomponent);
    }
  }

  /**
   * Factory for TabGeocodingFragment injectors.
   */
  static final class TabGeocodingFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    TabGeocodingFragmentSubcomponentBuilder(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      Objects.requireNonNull((TabGeocodingFragment) instance);
      return new TabGeocodingFragmentInjector(appComponent, mainSubcomponent);
    }
  }

  /**
   * Factory for EditOrderOptionsFragment injectors.
   */
  static final class EditOrderOptionsFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    EditOrderOptionsFragmentSubcomponentBuilder(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      Objects.requireNonNull((EditOrderOptionsFragment) instance);
      return new EditOrderOptionsFragmentInjector(appComponent, mainSubcomponent);
    }
  }

  /**
   * Factory for EditOrderCommentFragment. Its injector uses only singletons.
   */
  static final class EditOrderCommentFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    EditOrderCommentFragmentSubcomponentBuilder(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      Objects.requireNonNull((EditOrderCommentFragment) instance);
      return new EditOrderCommentFragmentInjector(appComponent, mainSubcomponent);
    }
  }

  /**
   * Factory for AboutAppFragment injectors.
   */
  static final class AboutAppFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    AboutAppFragmentSubcomponentBuilder(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      Objects.requireNonNull((AboutAppFragment) instance);
      return new AboutAppFragmentInjector(appComponent, mainSubcomponent);
    }
  }

  /**
   * Factory for OsmMapFragment. It keeps only the subcomponent, because its injector sets no
   * presenter.
   */
  static final class OsmMapFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    private final MainSubcomponentImpl mainSubcomponent;

    /**
     * The component argument is dropped; the map fragment receives nothing but a child injector.
     */
    OsmMapFragmentSubcomponentBuilder(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      Objects.requireNonNull((OsmMapFragment) instance);
      return new OsmMapFragmentInjector(mainSubcomponent);
    }
  }

  /**
   * Factory for GoogleMapFragment. It follows the same reduced shape as the OSM map factory, with
   * no component reference.
   */
  static final class GoogleMapFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    private final MainSubcomponentImpl mainSubcomponent;

    GoogleMapFragmentSubcomponentBuilder(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      Objects.requireNonNull((GoogleMapFragment) instance);
      return new GoogleMapFragmentInjector(mainSubcomponent);
    }
  }

  /**
   * Factory for BonusHistoryFragment injectors.
   */
  static final class BonusHistoryFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    BonusHistoryFragmentSubcomponentBuilder(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      Objects.requireNonNull((BonusHistoryFragment) instance);
      return new BonusHistoryFragmentInjector(appComponent, mainSubcomponent);
    }
  }

  /**
   * Factory for QrCodeGenerateFragment. Its presenter takes only the router.
   */
  static final class QrCodeGenerateFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    QrCodeGenerateFragmentSubcomponentBuilder(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      Objects.requireNonNull((QrCodeGenerateFragment) instance);
      return new QrCodeGenerateFragmentInjector(appComponent, mainSubcomponent);
    }
  }

  /**
   * Factory for DepartureMapFragment. Its injector wires eleven dependencies, four of them new
   * repositories.
   */
  static final class DepartureMapFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    DepartureMapFragmentSubcomponentBuilder(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      Objects.requireNonNull((DepartureMapFragment) instance);
      return new DepartureMapFragmentInjector(appComponent, mainSubcomponent);
    }
  }

  /**
   * Factory for MapImplementationFragment injectors.
   */
  static final class MapImplementationFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    MapImplementationFragmentSubcomponentBuilder(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      Objects.requireNonNull((MapImplementationFragment) instance);
      return new MapImplementationFragmentInjector(appComponent, mainSubcomponent);
    }
  }

  /**
   * Factory for OneScreenOrderCreationFragment. Like the order-creation map, its injector also
   * assigns the shared tariffs presenter.
   */
  static final class OneScreenOrderCreationFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    OneScreenOrderCreationFragmentSubcomponentBuilder(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      Objects.requireNonNull((OneScreenOrderCreationFragment) instance);
      return new OneScreenOrderCreationFragmentInjector(appComponent, mainSubcomponent);
    }
  }

  /**
   * Factory for PromoCodeFragment. This is the only screen whose injector reads the promo-code
   * API.
   */
  static final class PromoCodeFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    PromoCodeFragmentSubcomponentBuilder(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      Objects.requireNonNull((PromoCodeFragment) instance);
      return new PromoCodeFragmentInjector(appComponent, mainSubcomponent);
    }
  }

  /**
   * Factory for TestMapFragment. It keeps only the subcomponent, because the presenter takes no
   * arguments.
   */
  static final class TestMapFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    private final MainSubcomponentImpl mainSubcomponent;

    TestMapFragmentSubcomponentBuilder(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      Objects.requireNonNull((TestMapFragment) instance);
      return new TestMapFragmentInjector(mainSubcomponent);
    }
  }

  /**
   * Factory for HitchhikingFilterFragment injectors.
   */
  static final class HitchhikingFilterFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    HitchhikingFilterFragmentSubcomponentBuilder(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      Objects.requireNonNull((HitchhikingFilterFragment) instance);
      return new HitchhikingFilterFragmentInjector(appComponent, mainSubcomponent);
    }
  }

  /**
   * Factory for MyOrdersFragment. Its injector also passes the memoized Context.
   */
  static final class MyOrdersFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    MyOrdersFragmentSubcomponentBuilder(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      Objects.requireNonNull((MyOrdersFragment) instance);
      return new MyOrdersFragmentInjector(appComponent, mainSubcomponent);
    }
  }

  /**
   * Factory for HitchhikingCreateTicketFragment. It has the same dependency shape as the filter
   * and edit-ticket screens.
   */
  static final class HitchhikingCreateTicketFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    HitchhikingCreateTicketFragmentSubcomponentBuilder(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      Objects.requireNonNull((HitchhikingCreateTicketFragment) instance);
      return new HitchhikingCreateTicketFragmentInjector(appComponent, mainSubcomponent);
    }
  }

  /**
   * Factory for HitchhikingEditTicketFragment injectors.
   */
  static final class HitchhikingEditTicketFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    HitchhikingEditTicketFragmentSubcomponentBuilder(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      Objects.requireNonNull((HitchhikingEditTicketFragment) instance);
      return new HitchhikingEditTicketFragmentInjector(appComponent, mainSubcomponent);
    }
  }

  /**
   * Factory for RatingFragment. This is the only screen that gets an OrderManager.
   */
  static final class RatingFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    RatingFragmentSubcomponentBuilder(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      Objects.requireNonNull((RatingFragment) instance);
      return new RatingFragmentInjector(appComponent, mainSubcomponent);
    }
  }

  /**
   * Factory for SplashFragment injectors.
   */
  static final class SplashFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    SplashFragmentSubcomponentBuilder(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      Objects.requireNonNull((SplashFragment) instance);
      return new SplashFragmentInjector(appComponent, mainSubcomponent);
    }
  }

  /**
   * Factory for ProcessingDestinationAddressFragment. It is the last entry in the activity map.
   */
  static final class ProcessingDestinationAddressFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    ProcessingDestinationAddressFragmentSubcomponentBuilder(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      Objects.requireNonNull((ProcessingDestinationAddressFragment) instance);
      return new ProcessingDestinationAddressFragmentInjector(appComponent, mainSubcomponent);
    }
  }

  /**
   * Injects ChatFragment. It holds the two graph levels, and each inject() call creates new
   * per-fragment objects.
   */
  private static final class ChatFragmentInjector implements AndroidInjector {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    ChatFragmentInjector(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public void inject(Object instance) {
      // The cast throws ClassCastException if the dispatching map ever routes another type here.
      injectChatFragment((ChatFragment) instance);
    }

    private ChatFragment injectChatFragment(ChatFragment instance) {
      // A new 61-entry dispatching injector, so fragments nested inside this one can be injected
      // through the same activity subcomponent.
      instance.childInjector = mainSubcomponent.androidInjector();
      // A new presenter per injection, over the shared OrderApi and router. A recreated fragment
      // gets a new presenter but the same singletons.
      instance.presenter = new ChatPresenter(appComponent.provideOrderApiProvider.get(), appComponent.provideRouterProvider.get());
      return instance;
    }
  }

  /**
   * Injects AgreementFragment with a child map and a router-only presenter.
   */
  private static final class AgreementFragmentInjector implements AndroidInjector {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    AgreementFragmentInjector(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public void inject(Object instance) {
      injectAgreementFragment((AgreementFragment) instance);
    }

    /**
     * Only the router is read from the component. The presenter is new on every injection.
     */
    private AgreementFragment injectAgreementFragment(AgreementFragment instance) {
      instance.childInjector = mainSubcomponent.androidInjector();
      instance.presenter = new AgreementPresenter(appComponent.provideRouterProvider.get());
      return instance;
    }
  }

  /**
   * Injects LoginFragment.
   */
  private static final class LoginFragmentInjector implements AndroidInjector {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    LoginFragmentInjector(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public void inject(Object instance) {
      injectLoginFragment((LoginFragment) instance);
    }

    /**
     * The presenter gets three singletons: router, phone verification and profile API. The same
     * two API objects also go to the confirm-registration screen.
     */
    private LoginFragment injectLoginFragment(LoginFragment instance) {
      instance.childInjector = mainSubcomponent.androidInjector();
      instance.presenter = new LoginPresenter(appComponent.provideRouterProvider.get(), appComponent.providePhoneVerificationApiProvider.get(), appComponent.provideProfileApiProvider.get());
      return instance;
    }
  }

  /**
   * Injects ConfirmRegistrationFragment.
   */
  private static final class ConfirmRegistrationFragmentInjector implements AndroidInjector {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    ConfirmRegistrationFragmentInjector(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public void inject(Object instance) {
      injectConfirmRegistrationFragment((ConfirmRegistrationFragment) instance);
    }

    /**
     * All four presenter arguments are memoized singletons: phone verification, profile, bus and
     * router. Only the presenter and the child map are new.
     */
    private ConfirmRegistrationFragment injectConfirmRegistrationFragment(ConfirmRegistrationFragment instance) {
      instance.childInjector = mainSubcomponent.androidInjector();
      instance.presenter = new ConfirmRegistrationPresenter(appComponent.providePhoneVerificationApiProvider.get(), appComponent.provideProfileApiProvider.get(), appComponent.rxBusCommonProvider.get(), appComponent.provideRouterProvider.get());
      return instance;
    }
  }

  /**
   * Injects ProfileFragment.
   */
  private static final class ProfileFragmentInjector implements AndroidInjector {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    ProfileFragmentInjector(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public void inject(Object instance) {
      injectProfileFragment((ProfileFragment) instance);
    }

    /**
     * Five arguments. The AppSettingsRepository is built new by the helper, and router, bus, order
     * API and profile API are shared.
     */
    private ProfileFragment injectProfileFragment(ProfileFragment instance) {
      instance.childInjector = mainSubcomponent.androidInjector();
      instance.presenter = new ProfilePresenter(appComponent.provideRouterProvider.get(), appComponent.rxBusCommonProvider.get(), appComponent.provideOrderApiProvider.get(), AppComponentImpl.appSettingsRepository(appComponent), appComponent.provideProfileApiProvider.get());
      return instance;
    }
  }

  /**
   * Injects EditProfileEmailFragment.
   */
  private static final class EditProfileEmailFragmentInjector implements AndroidInjector {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    EditProfileEmailFragmentInjector(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public void inject(Object instance) {
      injectEditProfileEmailFragment((EditProfileEmailFragment) instance);
    }

    /**
     * The presenter receives the router, the bus and the profile API, all shared with the profile
     * screen.
     */
    private EditProfileEmailFragment injectEditProfileEmailFragment(
        EditProfileEmailFragment instance) {
      instance.childInjector = mainSubcomponent.androidInjector();
      instance.presenter = new EditProfileEmailPresenter(appComponent.provideRouterProvider.get(), appComponent.rxBusCommonProvider.get(), appComponent.provideProfileApiProvider.get());
      return instance;
    }
  }

  /**
   * Injects EditProfileNameFragment.
   */
  private static final class EditProfileNameFragmentInjector implements AndroidInjector {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    EditProfileNameFragmentInjector(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public void inject(Object instance) {
      injectEditProfileNameFragment((EditProfileNameFragment) instance);
    }

    /**
     * Same three singletons as the email editor, so both editors act on one ProfileApi object.
     */
    private EditProfileNameFragment injectEditProfileNameFragment(
        EditProfileNameFragment instance) {
      instance.childInjector = mainSubcomponent.androidInjector();
      instance.presenter = new EditProfileNamePresenter(appComponent.provideRouterProvider.get(), appComponent.rxBusCommonProvider.get(), appComponent.provideProfileApiProvider.get());
      return instance;
    }
  }

  /**
   * Injects MyAddressFragment.
   */
  private static final class MyAddressFragmentInjector implements AndroidInjector {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    MyAddressFragmentInjector(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public void inject(Object instance) {
      injectMyAddressFragment((MyAddressFragment) instance);
    }

    /**
     * Five arguments. The AddressRepository and ServiceRepository are new per injection, while
     * router, address book and session storage are shared.
     */
    private MyAddressFragment injectMyAddressFragment(MyAddressFragment instance) {
      instance.childInjector = mainSubcomponent.androidInjector();
      instance.presenter = new MyAddressPresenter(appComponent.provideRouterProvider.get(), appComponent.provideAddressBookApiProvider.get(), AppComponentImpl.addressRepository(appComponent), appComponent.provideSessionStorageProvider.get(), AppComponentImpl.serviceRepository(appComponent));
      return instance;
    }
  }

  /**
   * Injects MyAddressDetailsFragment.
   */
  private static final class MyAddressDetailsFragmentInjector implements AndroidInjector {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    MyAddressDetailsFragmentInjector(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public void inject(Object instance) {
      injectMyAddressDetailsFragment((MyAddressDetailsFragment) instance);
    }

    /**
     * Router and address-book API only, the same AddressBookApi instance the address list holds.
     */
    private MyAddressDetailsFragment injectMyAddressDetailsFragment(
        MyAddressDetailsFragment instance) {
      instance.childInjector = mainSubcomponent.androidInjector();
      instance.presenter = new MyAddressDetailsPresenter(appComponent.provideRouterProvider.get(), appComponent.provideAddressBookApiProvider.get());
      return instance;
    }
  }

  /**
   * Injects BonusesRegistrationFragment.
   */
  private static final class BonusesRegistrationFragmentInjector implements AndroidInjector {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    BonusesRegistrationFragmentInjector(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public void inject(Object instance) {
      injectBonusesRegistrationFragment((BonusesRegistrationFragment) instance);
    }

    /**
     * A new BonusRepository over the shared AppRepository, plus the router.
     */
    private BonusesRegistrationFragment injectBonusesRegistrationFragment(
        BonusesRegistrationFragment instance) {
      instance.childInjector = mainSubcomponent.androidInjector();
      instance.presenter = new BonusesRegistrationPresenter(AppComponentImpl.bonusRepository(appComponent), appComponent.provideRouterProvider.get());
      return instance;
    }
  }

  /**
   * Injects BonusesTypeBasicFragment.
   */
  private static final class BonusesTypeBasicFragmentInjector implements AndroidInjector {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    BonusesTypeBasicFragmentInjector(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public void inject(Object instance) {
      injectBonusesTypeBasicFragment((BonusesTypeBasicFragment) instance);
    }

    /**
     * Same shape as the registration screen: a new bonus repository and the shared router.
     */
    private BonusesTypeBasicFragment injectBonusesTypeBasicFragment(
        BonusesTypeBasicFragment instance) {
      instance.childInjector = mainSubcomponent.androidInjector();
      instance.presenter = new BonusesTypeBasicPresenter(AppComponentImpl.bonusRepository(appComponent), appComponent.provideRouterProvider.get());
      return instance;
    }
  }

  /**
   * Injects BonusesTypeVipFragment.
   */
  private static final class BonusesTypeVipFragmentInjector implements AndroidInjector {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    BonusesTypeVipFragmentInjector(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public void inject(Object instance) {
      injectBonusesTypeVipFragment((BonusesTypeVipFragment) instance);
    }

    /**
     * Again a new BonusRepository per injection. Repository objects differ between bonus screens,
     * but their AppRepository does not.
     */
    private BonusesTypeVipFragment injectBonusesTypeVipFragment(BonusesTypeVipFragment instance) {
      instance.childInjector = mainSubcomponent.androidInjector();
      instance.presenter = new BonusesTypeVipPresenter(AppComponentImpl.bonusRepository(appComponent), appComponent.provideRouterProvider.get());
      return instance;
    }
  }

  /**
   * Injects BonusInfoFragment.
   */
  private static final class BonusInfoFragmentInjector implements AndroidInjector {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    BonusInfoFragmentInjector(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public void inject(Object instance) {
      injectBonusInfoFragment((BonusInfoFragment) instance);
    }

    /**
     * The presenter depends only on the router.
     */
    private BonusInfoFragment injectBonusInfoFragment(BonusInfoFragment instance) {
      instance.childInjector = mainSubcomponent.androidInjector();
      instance.presenter = new BonusInfoPresenter(appComponent.provideRouterProvider.get());
      return instance;
    }
  }

  /**
   * Injects ServiceNotSupportedFragment.
   */
  private static final class ServiceNotSupportedFragmentSubcomponentImpl implements AndroidInjector {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    ServiceNotSupportedFragmentSubcomponentImpl(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public void inject(Object instance) {
      injectServiceNotSupportedFragment((ServiceNotSupportedFragment) instance);
    }

    /**
     * The presenter gets a new AddressRepository and no router.
     */
    private ServiceNotSupportedFragment injectServiceNotSupportedFragment(
        ServiceNotSupportedFragment instance) {
      instance.childInjector = mainSubcomponent.androidInjector();
      instance.presenter = new ServiceNotSupportedPresenter(AppComponentImpl.addressRepository(appComponent));
      return instance;
    }
  }

  /**
   * Injects NoServiceZoneFragment, using the same presenter type as the service-not-supported
   * screen.
   */
  private static final class ServiceNotSupportedFragmentSubcomponentImpl2 implements AndroidInjector {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    ServiceNotSupportedFragmentSubcomponentImpl2(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public void inject(Object instance) {
      injectNoServiceZoneFragment((NoServiceZoneFragment) instance);
    }

    /**
     * Builds a ServiceNotSupportedPresenter here too, over its own new AddressRepository.
     */
    private NoServiceZoneFragment injectNoServiceZoneFragment(NoServiceZoneFragment instance) {
      instance.childInjector = mainSubcomponent.androidInjector();
      instance.presenter = new ServiceNotSupportedPresenter(AppComponentImpl.addressRepository(appComponent));
      return instance;
    }
  }

  /**
   * Injects SearchOnMapFragment.
   */
  private static final class SearchOnMapFragmentInjector implements AndroidInjector {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    SearchOnMapFragmentInjector(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public void inject(Object instance) {
      injectSearchOnMapFragment((SearchOnMapFragment) instance);
    }

    /**
     * Seven arguments. ServiceRepository and AddressRepository are new; router, session, order
     * API, bus and address book are shared.
     */
    private SearchOnMapFragment injectSearchOnMapFragment(SearchOnMapFragment instance) {
      instance.childInjector = mainSubcomponent.androidInjector();
      instance.presenter = new SearchOnMapPresenter(appComponent.provideRouterProvider.get(), AppComponentImpl.serviceRepository(appComponent), AppComponentImpl.addressRepository(appComponent), appComponent.provideSessionStorageProvider.get(), appComponent.provideOrderApiProvider.get(), appComponent.rxBusCommonProvider.get(), appComponent.provideAddressBookApiProvider.get());
      return instance;
    }
  }

  /**
   * Injects RangeOptionsFragment.
   */
  private static final class RangeOptionsFragmentInjector implements AndroidInjector {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    RangeOptionsFragmentInjector(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public void inject(Object instance) {
      injectRangeOptionsFragment((RangeOptionsFragment) instance);
    }

    /**
     * Session storage, a new ServiceRepository and the router, the same set the
     * destination-addresses screen receives.
     */
    private RangeOptionsFragment injectRangeOptionsFragment(RangeOptionsFragment instance) {
      instance.childInjector = mainSubcomponent.androidInjector();
      instance.presenter = new RangeOptionsPresenter(appComponent.provideSessionStorageProvider.get(), AppComponentImpl.serviceRepository(appComponent), appComponent.provideRouterProvider.get());
      return instance;
    }
  }

  /**
   * Injects WidgetListAddressFragment. It holds only the subcomponent, since nothing app-wide is
   * needed.
   */
  private static final class WidgetListAddressFragmentInjector implements AndroidInjector {
    private final MainSubcomponentImpl mainSubcomponent;

    WidgetListAddressFragmentInjector(MainSubcomponentImpl mainSubcomponent) {
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public void inject(Object instance) {
      injectWidgetListAddressFragment((WidgetListAddressFragment) instance);
    }

    /**
     * Sets the child map and a presenter built with no arguments, so this presenter shares no
     * graph objects.
     */
    private WidgetListAddressFragment injectWidgetListAddressFragment(
        WidgetListAddressFragment instance) {
      instance.childInjector = mainSubcomponent.androidInjector();
      instance.presenter = new WidgetListAddressPresenter();
      return instance;
    }
  }

  /**
   * Injects WidgetOrderCheckFragment.
   */
  private static final class WidgetOrderCheckFragmentInjector implements AndroidInjector {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    WidgetOrderCheckFragmentInjector(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public void inject(Object instance) {
      injectWidgetOrderCheckFragment((WidgetOrderCheckFragment) instance);
    }

    /**
     * The presenter receives AppRepository directly, not one of the wrapper repositories the other
     * screens get.
     */
    private WidgetOrderCheckFragment injectWidgetOrderCheckFragment(
        WidgetOrderCheckFragment instance) {
      instance.childInjector = mainSubcomponent.androidInjector();
      instance.presenter = new WidgetOrderCheckPresenter(appComponent.appRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Injects DestinationAddressesFragment.
   */
  private static final class DestinationAddressesFragmentInjector implements AndroidInjector {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    DestinationAddressesFragmentInjector(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public void inject(Object instance) {
      injectDestinationAddressesFragment((DestinationAddressesFragment) instance);
    }

    /**
     * Session storage, a new ServiceRepository and the router.
     */
    private DestinationAddressesFragment injectDestinationAddressesFragment(
        DestinationAddressesFragment instance) {
      instance.childInjector = mainSubcomponent.androidInjector();
      instance.presenter = new DestinationAddressesPresenter(appComponent.provideSessionStorageProvider.get(), AppComponentImpl.serviceRepository(appComponent), appComponent.provideRouterProvider.get());
      return instance;
    }
  }

  /**
   * Injects OrderCreationMapFragment into two presenter fields.
   */
  private static final class OrderCreationMapFragmentInjector implements AndroidInjector {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    OrderCreationMapFragmentInjector(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public void inject(Object instance) {
      injectOrderCreationMapFragment((OrderCreationMapFragment) instance);
    }

    /**
     * Ten constructor arguments, five of them new wrappers: app settings with 1, bonus, payment,
     * service and address.
     */
    private OrderCreationMapFragment injectOrderCreationMapFragment(
        OrderCreationMapFragment instance) {
      instance.childInjector = mainSubcomponent.androidInjector();
      instance.presenter = new OrderCreationMapPresenter(appComponent.rxBusCommonProvider.get(), appComponent.provideSessionStorageProvider.get(), AppComponentImpl.appSettingsRepositoryKind1(appComponent), appComponent.provideProfileApiProvider.get(), AppComponentImpl.bonusRepository(appComponent), AppComponentImpl.paymentRepository(appComponent), appComponent.provideRouterProvider.get(), AppComponentImpl.serviceRepository(appComponent), AppComponentImpl.addressRepository(appComponent), appComponent.provideAddressBookApiProvider.get());
      // Unlike the main presenter, this comes from a memoized provider, so every injection of this
      // fragment and of the one-screen creation fragment gets the same TariffsPresenter.
      instance.tariffPresenter = appComponent.tariffPresenterProvider.get();
      return instance;
    }
  }

  /**
   * Injects OrderCompletionFragment.
   */
  private static final class OrderCompletionFragmentInjector implements AndroidInjector {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    OrderCompletionFragmentInjector(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public void inject(Object instance) {
      injectOrderCompletionFragment((OrderCompletionFragment) instance);
    }

    /**
     * Six arguments. ServiceRepository and default AppSettingsRepository are new; router, order
     * API, session and bus are shared.
     */
    private OrderCompletionFragment injectOrderCompletionFragment(OrderCompletionFragment instance) {
      instance.childInjector = mainSubcomponent.androidInjector();
      instance.presenter = new OrderCompletionPresenter(appComponent.provideRouterProvider.get(), appComponent.provideOrderApiProvider.get(), appComponent.provideSessionStorageProvider.get(), AppComponentImpl.serviceRepository(appComponent), AppComponentImpl.appSettingsRepository(appComponent), appComponent.rxBusCommonProvider.get());
      return instance;
    }
  }

  /**
   * Injects OrderProcessingFragment.
   */
  private static final class OrderProcessingFragmentInjector implements AndroidInjector {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    OrderProcessingFragmentInjector(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public void inject(Object instance) {
      injectOrderProcessingFragment((OrderProcessingFragment) instance);
    }

    /**
     * Thirteen arguments, starting with the memoized Context.
     */
    private OrderProcessingFragment injectOrderProcessingFragment(OrderProcessingFragment instance) {
      instance.childInjector = mainSubcomponent.androidInjector();
      // Seven of the arguments are new wrappers: service, app settings with 0, nearest drivers,
      // payment, address, and two default AppSettingsRepository objects. Because the helper is
      // called twice, those two settings arguments are separate instances over the same
      // AppRepository.
      instance.presenter = new OrderProcessingPresenter(appComponent.contextProvider.get(), appComponent.rxBusCommonProvider.get(), appComponent.provideRouterProvider.get(), AppComponentImpl.serviceRepository(appComponent), AppComponentImpl.appSettingsRepositoryKind0(appComponent), AppComponentImpl.nearestDriversRepository(appComponent), AppComponentImpl.paymentRepository(appComponent), AppComponentImpl.appSettingsRepository(appComponent), AppComponentImpl.appSettingsRepository(appComponent), appComponent.provideOrderApiProvider.get(), appComponent.provideSessionStorageProvider.get(), AppComponentImpl.addressRepository(appComponent), appComponent.provideAddressBookApiProvider.get());
      return instance;
    }
  }

  /**
   * Injects OrdersListFragment.
   */
  private static final class OrdersListFragmentInjector implements AndroidInjector {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    OrdersListFragmentInjector(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public void inject(Object instance) {
      injectOrdersListFragment((OrdersListFragment) instance);
    }

    /**
     * Order API, a new default AppSettingsRepository and the router.
     */
    private OrdersListFragment injectOrdersListFragment(OrdersListFragment instance) {
      instance.childInjector = mainSubcomponent.androidInjector();
      instance.presenter = new OrdersListPresenter(appComponent.provideOrderApiProvider.get(), AppComponentImpl.appSettingsRepository(appComponent), appComponent.provideRouterProvider.get());
      return instance;
    }
  }

  /**
   * Injects AddressDetailsEditFragment.
   */
  private static final class AddressDetailsEditFragmentInjector implements AndroidInjector {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    AddressDetailsEditFragmentInjector(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public void inject(Object instance) {
      injectAddressDetailsEditFragment((AddressDetailsEditFragment) instance);
    }

    /**
     * All six arguments are singletons: router, bus, profile, session, address book and order API.
     * Nothing but the presenter is new.
     */
    private AddressDetailsEditFragment injectAddressDetailsEditFragment(
        AddressDetailsEditFragment instance) {
      instance.childInjector = mainSubcomponent.androidInjector();
      instance.presenter = new AddressDetailsEditPresenter(appComponent.provideRouterProvider.get(), appComponent.rxBusCommonProvider.get(), appComponent.provideProfileApiProvider.get(), appComponent.provideSessionStorageProvider.get(), appComponent.provideAddressBookApiProvider.get(), appComponent.provideOrderApiProvider.get());
      return instance;
    }
  }

  /**
   * Injects BonusPaymentDialog.
   */
  private static final class JbDialogInjector implements AndroidInjector {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    JbDialogInjector(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public void inject(Object instance) {
      injectBonusPaymentDialog((BonusPaymentDialog) instance);
    }

    /**
     * Sets the child map like the fragment injectors do.
     */
    private BonusPaymentDialog injectBonusPaymentDialog(BonusPaymentDialog instance) {
      instance.childInjector = mainSubcomponent.androidInjector();
      // Reads the memoized provider instead of constructing a presenter, so every dialog instance
      // shares one BonusPaymentPresenter for the component's life.
      instance.presenter = appComponent.bonusPaymentPresenterProvider.get();
      return instance;
    }
  }

  /**
   * Injects PaymentSelectionFragment.
   */
  private static final class PaymentSelectionFragmentInjector implements AndroidInjector {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    PaymentSelectionFragmentInjector(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public void inject(Object instance) {
      injectPaymentSelectionFragment((PaymentSelectionFragment) instance);
    }

    /**
     * Six arguments. ServiceRepository and PaymentRepository are new; router, bus, session and
     * order API are shared.
     */
    private PaymentSelectionFragment injectPaymentSelectionFragment(
        PaymentSelectionFragment instance) {
      instance.childInjector = mainSubcomponent.androidInjector();
      instance.presenter = new PaymentSelectionPresenter(appComponent.provideRouterProvider.get(), appComponent.rxBusCommonProvider.get(), AppComponentImpl.serviceRepository(appComponent), appComponent.provideSessionStorageProvider.get(), AppComponentImpl.paymentRepository(appComponent), appComponent.provideOrderApiProvider.get());
      return instance;
    }
  }

  /**
   * Injects ReplenishmentSelectionFragment.
   */
  private static final class ReplenishmentSelectionFragmentInjector implements AndroidInjector {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    ReplenishmentSelectionFragmentInjector(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public void inject(Object instance) {
      injectReplenishmentSelectionFragment((ReplenishmentSelectionFragment) instance);
    }

    /**
     * The router and a new PaymentRepository.
     */
    private ReplenishmentSelectionFragment injectReplenishmentSelectionFragment(
        ReplenishmentSelectionFragment instance) {
      instance.childInjector = mainSubcomponent.androidInjector();
      instance.presenter = new ReplenishmentSelectionPresenter(appComponent.provideRouterProvider.get(), AppComponentImpl.paymentRepository(appComponent));
      return instance;
    }
  }

  /**
   * Injects ReplenishmentFragment.
   */
  private static final class ReplenishmentFragmentInjector implements AndroidInjector {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    ReplenishmentFragmentInjector(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public void inject(Object instance) {
      injectReplenishmentFragment((ReplenishmentFragment) instance);
    }

    /**
     * The presenter takes only the router.
     */
    private ReplenishmentFragment injectReplenishmentFragment(ReplenishmentFragment instance) {
      instance.childInjector = mainSubcomponent.androidInjector();
      instance.presenter = new ReplenishmentPresenter(appComponent.provideRouterProvider.get());
      return instance;
    }
  }

  /**
   * Injects AdditionCardFragment.
   */
  private static final class AdditionCardFragmentInjector implements AndroidInjector {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    AdditionCardFragmentInjector(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public void inject(Object instance) {
      injectAdditionCardFragment((AdditionCardFragment) instance);
    }

    /**
     * Router-only presenter, built fresh each injection.
     */
    private AdditionCardFragment injectAdditionCardFragment(AdditionCardFragment instance) {
      instance.childInjector = mainSubcomponent.androidInjector();
      instance.presenter = new AdditionCardPresenter(appComponent.provideRouterProvider.get());
      return instance;
    }
  }

  /**
   * Injects OrderWaitingFragment.
   */
  private static final class OrderWaitingFragmentInjector implements AndroidInjector {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    OrderWaitingFragmentInjector(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public void inject(Object instance) {
      injectOrderWaitingFragment((OrderWaitingFragment) instance);
    }

    /**
     * Router, bus and order API, all singletons.
     */
    private OrderWaitingFragment injectOrderWaitingFragment(OrderWaitingFragment instance) {
      instance.childInjector = mainSubcomponent.androidInjector();
      instance.presenter = new OrderWaitingPresenter(appComponent.provideRouterProvider.get(), appComponent.rxBusCommonProvider.get(), appComponent.provideOrderApiProvider.get());
      return instance;
    }
  }

  /**
   * Injects HistoryFragment.
   */
  private static final class HistoryFragmentInjector implements AndroidInjector {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    HistoryFragmentInjector(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public void inject(Object instance) {
      injectHistoryFragment((HistoryFragment) instance);
    }

    /**
     * The router and the memoized OrderHistoryStore, which the history-details and tab-geocoding
     * presenters also receive.
     */
    private HistoryFragment injectHistoryFragment(HistoryFragment instance) {
      instance.childInjector = mainSubcomponent.androidInjector();
      instance.presenter = new HistoryPresenter(appComponent.provideRouterProvider.get(), appComponent.orderHistoryStoreProvider.get());
      return instance;
    }
  }

  /**
   * Injects HistoryDetailsFragment.
   */
  private static final class HistoryDetailsFragmentInjector implements AndroidInjector {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    HistoryDetailsFragmentInjector(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public void inject(Object instance) {
      injectHistoryDetailsFragment((HistoryDetailsFragment) instance);
    }

    /**
     * Nine arguments, four of them new wrappers: service, address, app settings with 0, and
     * default app settings. The last two are built by different helpers.
     */
    private HistoryDetailsFragment injectHistoryDetailsFragment(HistoryDetailsFragment instance) {
      instance.childInjector = mainSubcomponent.androidInjector();
      instance.presenter = new HistoryDetailsPresenter(appComponent.provideRouterProvider.get(), appComponent.rxBusCommonProvider.get(), AppComponentImpl.serviceRepository(appComponent), appComponent.provideSessionStorageProvider.get(), appComponent.orderHistoryStoreProvider.get(), AppComponentImpl.addressRepository(appComponent), appComponent.provideOrderApiProvider.get(), AppComponentImpl.appSettingsRepositoryKind0(appComponent), AppComponentImpl.appSettingsRepository(appComponent));
      return instance;
    }
  }

  /**
   * Injects OrderProlongationFragment.
   */
  private static final class OrderProlongationFragmentInjector implements AndroidInjector {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    OrderProlongationFragmentInjector(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public void inject(Object instance) {
      injectOrderProlongationFragment((OrderProlongationFragment) instance);
    }

    /**
     * Router, bus and order API, the same three singletons as the order-waiting screen.
     */
    private OrderProlongationFragment injectOrderProlongationFragment(
        OrderProlongationFragment instance) {
      instance.childInjector = mainSubcomponent.androidInjector();
      instance.presenter = new OrderProlongationPresenter(appComponent.provideRouterProvider.get(), appComponent.rxBusCommonProvider.get(), appComponent.provideOrderApiProvider.get());
      return instance;
    }
  }

  /**
   * Injects TimePickerFragment.
   */
  private static final class TimePickerFragmentInjector implements AndroidInjector {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    TimePickerFragmentInjector(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public void inject(Object instance) {
      injectTimePickerFragment((TimePickerFragment) instance);
    }

    /**
     * The router and session storage only.
     */
    private TimePickerFragment injectTimePickerFragment(TimePickerFragment instance) {
      instance.childInjector = mainSubcomponent.androidInjector();
      instance.presenter = new TimePickerPresenter(appComponent.provideRouterProvider.get(), appComponent.provideSessionStorageProvider.get());
      return instance;
    }
  }

  /**
   * Injects FailScreenFragment.
   */
  private static final class FailScreenFragmentInjector implements AndroidInjector {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    FailScreenFragmentInjector(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public void inject(Object instance) {
      injectFailScreenFragment((FailScreenFragment) instance);
    }

    /**
     * A new default AppSettingsRepository and the router.
     */
    private FailScreenFragment injectFailScreenFragment(FailScreenFragment instance) {
      instance.childInjector = mainSubcomponent.androidInjector();
      instance.presenter = new FailScreenPresenter(AppComponentImpl.appSettingsRepository(appComponent), appComponent.provideRouterProvider.get());
      return instance;
    }
  }

  /**
   * Injects SlidingMenuFragment.
   */
  private static final class SlidingMenuFragmentInjector implements AndroidInjector {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    SlidingMenuFragmentInjector(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public void inject(Object instance) {
      injectSlidingMenuFragment((SlidingMenuFragment) instance);
    }

    /**
     * Eight arguments. Bonus, app-settings and service repositories are new; router, session,
     * profile, hitchhike API and bus are shared.
     */
    private SlidingMenuFragment injectSlidingMenuFragment(SlidingMenuFragment instance) {
      instance.childInjector = mainSubcomponent.androidInjector();
      instance.presenter = new SlidingMenuPresenter(appComponent.provideRouterProvider.get(), appComponent.provideSessionStorageProvider.get(), appComponent.provideProfileApiProvider.get(), AppComponentImpl.bonusRepository(appComponent), AppComponentImpl.appSettingsRepository(appComponent), AppComponentImpl.serviceRepository(appComponent), appComponent.hitchhikeApiProvider.get(), appComponent.rxBusCommonProvider.get());
      return instance;
    }
  }

  /**
   * Injects SettingsFragment.
   */
  private static final class SettingsFragmentInjector implements AndroidInjector {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    SettingsFragmentInjector(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public void inject(Object instance) {
      injectSettingsFragment((SettingsFragment) instance);
    }

    /**
     * New app-settings and service repositories, plus session storage and the router.
     */
    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      instance.childInjector = mainSubcomponent.androidInjector();
      instance.presenter = new SettingsPresenter(AppComponentImpl.appSettingsRepository(appComponent), AppComponentImpl.serviceRepository(appComponent), appComponent.provideSessionStorageProvider.get(), appComponent.provideRouterProvider.get());
      return instance;
    }
  }

  /**
   * Injects GeocodingFragment.
   */
  private static final class GeocodingFragmentInjector implements AndroidInjector {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    GeocodingFragmentInjector(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public void inject(Object instance) {
      injectGeocodingFragment((GeocodingFragment) instance);
    }

    /**
     * Nine arguments. Service, app settings, address and the geocodingRepository result are new
     * per injection; router, profile, session, order API and bus are shared.
     */
    private GeocodingFragment injectGeocodingFragment(GeocodingFragment instance) {
      instance.childInjector = mainSubcomponent.androidInjector();
      instance.presenter = new GeocodingPresenter(appComponent.provideRouterProvider.get(), AppComponentImpl.serviceRepository(appComponent), appComponent.provideProfileApiProvider.get(), AppComponentImpl.appSettingsRepository(appComponent), appComponent.provideSessionStorageProvider.get(), appComponent.provideOrderApiProvider.get(), appComponent.rxBusCommonProvider.get(), AppComponentImpl.addressRepository(appComponent), AppComponentImpl.geocodingRepository(appComponent));
      return instance;
    }
  }

  /**
   * Injects TabGeocodingFragment.
   */
  private static final class TabGeocodingFragmentInjector implements AndroidInjector {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    TabGeocodingFragmentInjector(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public void inject(Object instance) {
      injectTabGeocodingFragment((TabGeocodingFragment) instance);
    }

    /**
     * Order history store, address-book API and a new AddressSearchPresenter from the
     * geocodingRepository helper.
     */
    private TabGeocodingFragment injectTabGeocodingFragment(TabGeocodingFragment instance) {
      instance.childInjector = mainSubcomponent.androidInjector();
      instance.presenter = new TabGeocodingPresenter(appComponent.orderHistoryStoreProvider.get(), appComponent.provideAddressBookApiProvider.get(), AppComponentImpl.geocodingRepository(appComponent));
      return instance;
    }
  }

  /**
   * Injects EditOrderOptionsFragment.
   */
  private static final class EditOrderOptionsFragmentInjector implements AndroidInjector {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    EditOrderOptionsFragmentInjector(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public void inject(Object instance) {
      injectEditOrderOptionsFragment((EditOrderOptionsFragment) instance);
    }

    /**
     * Router, bus, order API and a new ServiceRepository.
     */
    private EditOrderOptionsFragment injectEditOrderOptionsFragment(
        EditOrderOptionsFragment instance) {
      instance.childInjector = mainSubcomponent.androidInjector();
      instance.presenter = new EditOrderOptionsPresenter(appComponent.provideRouterProvider.get(), appComponent.rxBusCommonProvider.get(), appComponent.provideOrderApiProvider.get(), AppComponentImpl.serviceRepository(appComponent));
      return instance;
    }
  }

  /**
   * Injects EditOrderCommentFragment.
   */
  private static final class EditOrderCommentFragmentInjector implements AndroidInjector {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    EditOrderCommentFragmentInjector(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public void inject(Object instance) {
      injectEditOrderCommentFragment((EditOrderCommentFragment) instance);
    }

    /**
     * Four singletons: router, bus, session storage and order API.
     */
    private EditOrderCommentFragment injectEditOrderCommentFragment(
        EditOrderCommentFragment instance) {
      instance.childInjector = mainSubcomponent.androidInjector();
      instance.presenter = new EditOrderCommentPresenter(appComponent.provideRouterProvider.get(), appComponent.rxBusCommonProvider.get(), appComponent.provideSessionStorageProvider.get(), appComponent.provideOrderApiProvider.get());
      return instance;
    }
  }

  /**
   * Injects AboutAppFragment.
   */
  private static final class AboutAppFragmentInjector implements AndroidInjector {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    AboutAppFragmentInjector(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public void inject(Object instance) {
      injectAboutAppFragment((AboutAppFragment) instance);
    }

    /**
     * A new default AppSettingsRepository and the router.
     */
    private AboutAppFragment injectAboutAppFragment(AboutAppFragment instance) {
      instance.childInjector = mainSubcomponent.androidInjector();
      instance.presenter = new AboutAppPresenter(AppComponentImpl.appSettingsRepository(appComponent), appComponent.provideRouterProvider.get());
      return instance;
    }
  }

  /**
   * Injects OsmMapFragment. It holds only the subcomponent.
   */
  private static final class OsmMapFragmentInjector implements AndroidInjector {
    private final MainSubcomponentImpl mainSubcomponent;

    OsmMapFragmentInjector(MainSubcomponentImpl mainSubcomponent) {
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public void inject(Object instance) {
      injectOsmMapFragment((OsmMapFragment) instance);
    }

    /**
     * Only the child map is set; this fragment gets no presenter from this injector.
     */
    private OsmMapFragment injectOsmMapFragment(OsmMapFragment instance) {
      instance.childInjector = mainSubcomponent.androidInjector();
      return instance;
    }
  }

  /**
   * Injects GoogleMapFragment. It holds only the subcomponent, like the OSM map injector.
   */
  private static final class GoogleMapFragmentInjector implements AndroidInjector {
    private final MainSubcomponentImpl mainSubcomponent;

    GoogleMapFragmentInjector(MainSubcomponentImpl mainSubcomponent) {
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public void inject(Object instance) {
      injectGoogleMapFragment((GoogleMapFragment) instance);
    }

    /**
     * As with the OSM map, only the child injector is assigned.
     */
    private GoogleMapFragment injectGoogleMapFragment(GoogleMapFragment instance) {
      instance.childInjector = mainSubcomponent.androidInjector();
      return instance;
    }
  }

  /**
   * Injects BonusHistoryFragment.
   */
  private static final class BonusHistoryFragmentInjector implements AndroidInjector {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    BonusHistoryFragmentInjector(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public void inject(Object instance) {
      injectBonusHistoryFragment((BonusHistoryFragment) instance);
    }

    /**
     * A new BonusRepository and the router, the shape shared by the bonus screens.
     */
    private BonusHistoryFragment injectBonusHistoryFragment(BonusHistoryFragment instance) {
      instance.childInjector = mainSubcomponent.androidInjector();
      instance.presenter = new BonusHistoryPresenter(AppComponentImpl.bonusRepository(appComponent), appComponent.provideRouterProvider.get());
      return instance;
    }
  }

  /**
   * Injects QrCodeGenerateFragment.
   */
  private static final class QrCodeGenerateFragmentInjector implements AndroidInjector {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    QrCodeGenerateFragmentInjector(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public void inject(Object instance) {
      injectQrCodeGenerateFragment((QrCodeGenerateFragment) instance);
    }

    /**
     * The presenter depends only on the router.
     */
    private QrCodeGenerateFragment injectQrCodeGenerateFragment(QrCodeGenerateFragment instance) {
      instance.childInjector = mainSubcomponent.androidInjector();
      instance.presenter = new QrCodeGeneratePresenter(appComponent.provideRouterProvider.get());
      return instance;
    }
  }

  /**
   * Injects DepartureMapFragment.
   */
  private static final class DepartureMapFragmentInjector implements AndroidInjector {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    DepartureMapFragmentInjector(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public void inject(Object instance) {
      injectDepartureMapFragment((DepartureMapFragment) instance);
    }

    /**
     * Eleven arguments. Address, service, nearest-drivers and app-settings-with-1 repositories are
     * new; router, bus, route order, profile, session, order API and address book are shared.
     */
    private DepartureMapFragment injectDepartureMapFragment(DepartureMapFragment instance) {
      instance.childInjector = mainSubcomponent.androidInjector();
      instance.presenter = new DepartureMapPresenter(AppComponentImpl.addressRepository(appComponent), AppComponentImpl.serviceRepository(appComponent), AppComponentImpl.nearestDriversRepository(appComponent), appComponent.provideRouterProvider.get(), appComponent.rxBusCommonProvider.get(), appComponent.provideRouteOrderApiProvider.get(), appComponent.provideProfileApiProvider.get(), appComponent.provideSessionStorageProvider.get(), AppComponentImpl.appSettingsRepositoryKind1(appComponent), appComponent.provideOrderApiProvider.get(), appComponent.provideAddressBookApiProvider.get());
      return instance;
    }
  }

  /**
   * Injects MapImplementationFragment.
   */
  private static final class MapImplementationFragmentInjector implements AndroidInjector {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    MapImplementationFragmentInjector(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public void inject(Object instance) {
      injectMapImplementationFragment((MapImplementationFragment) instance);
    }

    /**
     * Five arguments. AddressRepository and ServiceRepository are new; bus, address book and
     * router are shared.
     */
    private MapImplementationFragment injectMapImplementationFragment(
        MapImplementationFragment instance) {
      instance.childInjector = mainSubcomponent.androidInjector();
      instance.presenter = new MapImplementationPresenter(appComponent.rxBusCommonProvider.get(), AppComponentImpl.addressRepository(appComponent), appComponent.provideAddressBookApiProvider.get(), AppComponentImpl.serviceRepository(appComponent), appComponent.provideRouterProvider.get());
      return instance;
    }
  }

  /**
   * Injects OneScreenOrderCreationFragment into two presenter fields.
   */
  private static final class OneScreenOrderCreationFragmentInjector implements AndroidInjector {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    OneScreenOrderCreationFragmentInjector(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public void inject(Object instance) {
      injectOneScreenOrderCreationFragment((OneScreenOrderCreationFragment) instance);
    }

    /**
     * Thirteen constructor arguments, six of them new wrappers: app settings with 1, bonus,
     * payment, service, address and nearest drivers.
     */
    private OneScreenOrderCreationFragment injectOneScreenOrderCreationFragment(
        OneScreenOrderCreationFragment instance) {
      instance.childInjector = mainSubcomponent.androidInjector();
      instance.presenter = new OneScreenOrderCreationPresenter(appComponent.rxBusCommonProvider.get(), appComponent.provideSessionStorageProvider.get(), AppComponentImpl.appSettingsRepositoryKind1(appComponent), appComponent.provideProfileApiProvider.get(), AppComponentImpl.bonusRepository(appComponent), AppComponentImpl.paymentRepository(appComponent), appComponent.provideRouterProvider.get(), AppComponentImpl.serviceRepository(appComponent), AppComponentImpl.addressRepository(appComponent), appComponent.provideRouteOrderApiProvider.get(), appComponent.provideOrderApiProvider.get(), AppComponentImpl.nearestDriversRepository(appComponent), appComponent.provideAddressBookApiProvider.get());
      // The same memoized TariffsPresenter the order-creation map fragment receives.
      instance.tariffPresenter = appComponent.tariffPresenterProvider.get();
      return instance;
    }
  }

  /**
   * Injects PromoCodeFragment.
   */
  private static final class PromoCodeFragmentInjector implements AndroidInjector {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    PromoCodeFragmentInjector(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public void inject(Object instance) {
      injectPromoCodeFragment((PromoCodeFragment) instance);
    }

    /**
     * The promo-code API, new bonus and app-settings repositories, and the router.
     */
    private PromoCodeFragment injectPromoCodeFragment(PromoCodeFragment instance) {
      instance.childInjector = mainSubcomponent.androidInjector();
      instance.presenter = new PromoCodePresenter(appComponent.promoCodeApiProvider.get(), AppComponentImpl.bonusRepository(appComponent), AppComponentImpl.appSettingsRepository(appComponent), appComponent.provideRouterProvider.get());
      return instance;
    }
  }

  /**
   * Injects TestMapFragment. It holds only the subcomponent.
   */
  private static final class TestMapFragmentInjector implements AndroidInjector {
    private final MainSubcomponentImpl mainSubcomponent;

    TestMapFragmentInjector(MainSubcomponentImpl mainSubcomponent) {
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public void inject(Object instance) {
      injectTestMapFragment((TestMapFragment) instance);
    }

    /**
     * Child map plus a presenter built with no arguments.
     */
    private TestMapFragment injectTestMapFragment(TestMapFragment instance) {
      instance.childInjector = mainSubcomponent.androidInjector();
      instance.presenter = new TestMapPresenter();
      return instance;
    }
  }

  /**
   * Injects HitchhikingFilterFragment.
   */
  private static final class HitchhikingFilterFragmentInjector implements AndroidInjector {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    HitchhikingFilterFragmentInjector(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public void inject(Object instance) {
      injectHitchhikingFilterFragment((HitchhikingFilterFragment) instance);
    }

    /**
     * Router, the shared HitchhikeApi and a new ServiceRepository.
     */
    private HitchhikingFilterFragment injectHitchhikingFilterFragment(
        HitchhikingFilterFragment instance) {
      instance.childInjector = mainSubcomponent.androidInjector();
      instance.presenter = new HitchhikingFilterPresenter(appComponent.provideRouterProvider.get(), appComponent.hitchhikeApiProvider.get(), AppComponentImpl.serviceRepository(appComponent));
      return instance;
    }
  }

  /**
   * Injects MyOrdersFragment.
   */
  private static final class MyOrdersFragmentInjector implements AndroidInjector {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    MyOrdersFragmentInjector(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public void inject(Object instance) {
      injectMyOrdersFragment((MyOrdersFragment) instance);
    }

    /**
     * Router, the memoized Context, HitchhikeApi and a new ServiceRepository.
     */
    private MyOrdersFragment injectMyOrdersFragment(MyOrdersFragment instance) {
      instance.childInjector = mainSubcomponent.androidInjector();
      instance.presenter = new MyOrdersPresenter(appComponent.provideRouterProvider.get(), appComponent.contextProvider.get(), appComponent.hitchhikeApiProvider.get(), AppComponentImpl.serviceRepository(appComponent));
      return instance;
    }
  }

  /**
   * Injects HitchhikingCreateTicketFragment.
   */
  private static final class HitchhikingCreateTicketFragmentInjector implements AndroidInjector {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    HitchhikingCreateTicketFragmentInjector(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public void inject(Object instance) {
      injectHitchhikingCreateTicketFragment((HitchhikingCreateTicketFragment) instance);
    }

    /**
     * Same three arguments as the filter screen, so both use one HitchhikeApi object.
     */
    private HitchhikingCreateTicketFragment injectHitchhikingCreateTicketFragment(
        HitchhikingCreateTicketFragment instance) {
      instance.childInjector = mainSubcomponent.androidInjector();
      instance.presenter = new HitchhikingCreateTicketPresenter(appComponent.provideRouterProvider.get(), appComponent.hitchhikeApiProvider.get(), AppComponentImpl.serviceRepository(appComponent));
      return instance;
    }
  }

  /**
   * Injects HitchhikingEditTicketFragment.
   */
  private static final class HitchhikingEditTicketFragmentInjector implements AndroidInjector {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    HitchhikingEditTicketFragmentInjector(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public void inject(Object instance) {
      injectHitchhikingEditTicketFragment((HitchhikingEditTicketFragment) instance);
    }

    /**
     * Router, HitchhikeApi and a new ServiceRepository, as for ticket creation.
     */
    private HitchhikingEditTicketFragment injectHitchhikingEditTicketFragment(
        HitchhikingEditTicketFragment instance) {
      instance.childInjector = mainSubcomponent.androidInjector();
      instance.presenter = new HitchhikingEditTicketPresenter(appComponent.provideRouterProvider.get(), appComponent.hitchhikeApiProvider.get(), AppComponentImpl.serviceRepository(appComponent));
      return instance;
    }
  }

  /**
   * Injects RatingFragment.
   */
  private static final class RatingFragmentInjector implements AndroidInjector {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    RatingFragmentInjector(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public void inject(Object instance) {
      injectRatingFragment((RatingFragment) instance);
    }

    /**
     * Router, a new OrderManager, a new default AppSettingsRepository and the bus.
     */
    private RatingFragment injectRatingFragment(RatingFragment instance) {
      instance.childInjector = mainSubcomponent.androidInjector();
      instance.presenter = new RatingPresenter(appComponent.provideRouterProvider.get(), AppComponentImpl.orderManager(appComponent), AppComponentImpl.appSettingsRepository(appComponent), appComponent.rxBusCommonProvider.get());
      return instance;
    }
  }

  /**
   * Injects SplashFragment.
   */
  private static final class SplashFragmentInjector implements AndroidInjector {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    SplashFragmentInjector(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public void inject(Object instance) {
      injectSplashFragment((SplashFragment) instance);
    }

    /**
     * Ten arguments. Service, app settings, app settings with 1, address and bonus repositories
     * are new; router, order API, session, toggles and profile are shared.
     */
    private SplashFragment injectSplashFragment(SplashFragment instance) {
      instance.childInjector = mainSubcomponent.androidInjector();
      instance.presenter = new SplashPresenter(appComponent.provideRouterProvider.get(), AppComponentImpl.serviceRepository(appComponent), AppComponentImpl.appSettingsRepository(appComponent), appComponent.provideOrderApiProvider.get(), appComponent.provideSessionStorageProvider.get(), AppComponentImpl.appSettingsRepositoryKind1(appComponent), AppComponentImpl.addressRepository(appComponent), appComponent.provideToggleSettingsProvider.get(), appComponent.provideProfileApiProvider.get(), AppComponentImpl.bonusRepository(appComponent));
      return instance;
    }
  }

  /**
   * Injects ProcessingDestinationAddressFragment.
   */
  private static final class ProcessingDestinationAddressFragmentInjector implements AndroidInjector {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    ProcessingDestinationAddressFragmentInjector(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public void inject(Object instance) {
      injectProcessingDestinationAddressFragment((ProcessingDestinationAddressFragment) instance);
    }

    /**
     * Order API, session storage, a new ServiceRepository and the router.
     */
    private ProcessingDestinationAddressFragment injectProcessingDestinationAddressFragment(
        ProcessingDestinationAddressFragment instance) {
      instance.childInjector = mainSubcomponent.androidInjector();
      instance.presenter = new ProcessingDestinationAddressPresenter(appComponent.provideOrderApiProvider.get(), appComponent.provideSessionStorageProvider.get(), AppComponentImpl.serviceRepository(appComponent), appComponent.provideRouterProvider.get());
      return instance;
    }
  }

  // The map values of the DispatchingAndroidInjectors: each gives the AndroidInjector factory of one type.
  static final class MainActivityInjectorProvider implements Provider<Object> {
    /**
     * Kept so each get() can bind a new builder to this component.
     */
    private final AppComponentImpl appComponent;

    MainActivityInjectorProvider(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Returns a new builder on every call. Dispatching asks for the factory per injection, so each
     * MainActivity injection leads to its own subcomponent.
     */
    @Override
    public Object get() {
      return new MainActivitySubcomponentBuilder(appComponent);
    }
  }

  /**
   * Map value for the messaging service in both maps.
   */
  static final class FirebaseServiceInjectorProvider implements Provider<Object> {
    private final AppComponentImpl appComponent;

    FirebaseServiceInjectorProvider(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Each call returns a new factory around the same component.
     */
    @Override
    public Object get() {
      return new FirebaseServiceInjectorFactory(appComponent);
    }
  }

  /**
   * Base for the 59 fragment and dialog providers. It stores the subcomponent, and subclasses read
   * appComponent through it at get() time.
   */
  private abstract static class FragmentInjectorProvider implements Provider<Object> {
    /**
     * Set once in the constructor. All subclasses share this field.
     */
    final MainSubcomponentImpl mainSubcomponent;

    FragmentInjectorProvider(MainSubcomponentImpl mainSubcomponent) {
      this.mainSubcomponent = mainSubcomponent;
    }
  }

  /**
   * Map value for ChatFragment. Its get() yields a new chat builder on each call.
   */
  static final class ChatFragmentInjectorProvider extends FragmentInjectorProvider {
    ChatFragmentInjectorProvider(MainSubcomponentImpl mainSubcomponent) { super(mainSubcomponent); }

    @Override
    public Object get() { return new ChatFragmentSubcomponentBuilder(mainSubcomponent.appComponent, mainSubcomponent); }
  }

  /**
   * Map value for AgreementFragment.
   */
  static final class AgreementFragmentInjectorProvider extends FragmentInjectorProvider {
    AgreementFragmentInjectorProvider(MainSubcomponentImpl mainSubcomponent) { super(mainSubcomponent); }

    @Override
    public Object get() { return new AgreementFragmentSubcomponentBuilder(mainSubcomponent.appComponent, mainSubcomponent); }
  }

  /**
   * Map value for LoginFragment.
   */
  static final class LoginFragmentInjectorProvider extends FragmentInjectorProvider {
    LoginFragmentInjectorProvider(MainSubcomponentImpl mainSubcomponent) { super(mainSubcomponent); }

    @Override
    public Object get() { return new LoginFragmentSubcomponentBuilder(mainSubcomponent.appComponent, mainSubcomponent); }
  }

  /**
   * Map value for ConfirmRegistrationFragment.
   */
  static final class ConfirmRegistrationFragmentInjectorProvider extends FragmentInjectorProvider {
    ConfirmRegistrationFragmentInjectorProvider(MainSubcomponentImpl mainSubcomponent) { super(mainSubcomponent); }

    @Override
    public Object get() { return new ConfirmRegistrationFragmentSubcomponentBuilder(mainSubcomponent.appComponent, mainSubcomponent); }
  }

  /**
   * Map value for ProfileFragment.
   */
  static final class ProfileFragmentInjectorProvider extends FragmentInjectorProvider {
    ProfileFragmentInjectorProvider(MainSubcomponentImpl mainSubcomponent) { super(mainSubcomponent); }

    @Override
    public Object get() { return new ProfileFragmentSubcomponentBuilder(mainSubcomponent.appComponent, mainSubcomponent); }
  }

  /**
   * Map value for EditProfileEmailFragment.
   */
  static final class EditProfileEmailFragmentInjectorProvider extends FragmentInjectorProvider {
    EditProfileEmailFragmentInjectorProvider(MainSubcomponentImpl mainSubcomponent) { super(mainSubcomponent); }

    @Override
    public Object get() { return new EditProfileEmailFragmentSubcomponentBuilder(mainSubcomponent.appComponent, mainSubcomponent); }
  }

  /**
   * Map value for EditProfileNameFragment.
   */
  static final class EditProfileNameFragmentInjectorProvider extends FragmentInjectorProvider {
    EditProfileNameFragmentInjectorProvider(MainSubcomponentImpl mainSubcomponent) { super(mainSubcomponent); }

    @Override
    public Object get() { return new EditProfileNameFragmentSubcomponentBuilder(mainSubcomponent.appComponent, mainSubcomponent); }
  }

  /**
   * Map value for MyAddressFragment.
   */
  static final class MyAddressFragmentInjectorProvider extends FragmentInjectorProvider {
    MyAddressFragmentInjectorProvider(MainSubcomponentImpl mainSubcomponent) { super(mainSubcomponent); }

    @Override
    public Object get() { return new MyAddressFragmentSubcomponentBuilder(mainSubcomponent.appComponent, mainSubcomponent); }
  }

  /**
   * Map value for MyAddressDetailsFragment.
   */
  static final class MyAddressDetailsFragmentInjectorProvider extends FragmentInjectorProvider {
    MyAddressDetailsFragmentInjectorProvider(MainSubcomponentImpl mainSubcomponent) { super(mainSubcomponent); }

    @Override
    public Object get() { return new MyAddressDetailsFragmentSubcomponentBuilder(mainSubcomponent.appComponent, mainSubcomponent); }
  }

  /**
   * Map value for BonusesRegistrationFragment.
   */
  static final class BonusesRegistrationFragmentInjectorProvider extends FragmentInjectorProvider {
    BonusesRegistrationFragmentInjectorProvider(MainSubcomponentImpl mainSubcomponent) { super(mainSubcomponent); }

    @Override
    public Object get() { return new BonusesRegistrationFragmentSubcomponentBuilder(mainSubcomponent.appComponent, mainSubcomponent); }
  }

  /**
   * Map value for BonusesTypeBasicFragment.
   */
  static final class BonusesTypeBasicFragmentInjectorProvider extends FragmentInjectorProvider {
    BonusesTypeBasicFragmentInjectorProvider(MainSubcomponentImpl mainSubcomponent) { super(mainSubcomponent); }

    @Override
    public Object get() { return new BonusesTypeBasicFragmentSubcomponentBuilder(mainSubcomponent.appComponent, mainSubcomponent); }
  }

  /**
   * Map value for BonusesTypeVipFragment.
   */
  static final class BonusesTypeVipFragmentInjectorProvider extends FragmentInjectorProvider {
    BonusesTypeVipFragmentInjectorProvider(MainSubcomponentImpl mainSubcomponent) { super(mainSubcomponent); }

    @Override
    public Object get() { return new BonusesTypeVipFragmentSubcomponentBuilder(mainSubcomponent.appComponent, mainSubcomponent); }
  }

  /**
   * Map value for BonusInfoFragment.
   */
  static final class BonusInfoFragmentInjectorProvider extends FragmentInjectorProvider {
    BonusInfoFragmentInjectorProvider(MainSubcomponentImpl mainSubcomponent) { super(mainSubcomponent); }

    @Override
    public Object get() { return new BonusInfoFragmentSubcomponentBuilder(mainSubcomponent.appComponent, mainSubcomponent); }
  }

  /**
   * Map value for ServiceNotSupportedFragment.
   */
  static final class ServiceNotSupportedFragmentInjectorProvider extends FragmentInjectorProvider {
    ServiceNotSupportedFragmentInjectorProvider(MainSubcomponentImpl mainSubcomponent) { super(mainSubcomponent); }

    @Override
    public Object get() { return new ServiceNotSupportedFragmentSubcomponentBuilder(mainSubcomponent.appComponent, mainSubcomponent); }
  }

  /**
   * Map value for NoServiceZoneFragment. It returns the builder whose class name ends in 2.
   */
  static final class NoServiceZoneFragmentInjectorProvider extends FragmentInjectorProvider {
    NoServiceZoneFragmentInjectorProvider(MainSubcomponentImpl mainSubcomponent) { super(mainSubcomponent); }

    @Override
    public Object get() { return new ServiceNotSupportedFragmentSubcomponent2Builder(mainSubcomponent.appComponent, mainSubcomponent); }
  }

  /**
   * Map value for SearchOnMapFragment.
   */
  static final class SearchOnMapFragmentInjectorProvider extends FragmentInjectorProvider {
    SearchOnMapFragmentInjectorProvider(MainSubcomponentImpl mainSubcomponent) { super(mainSubcomponent); }

    @Override
    public Object get() { return new SearchOnMapFragmentSubcomponentBuilder(mainSubcomponent.appComponent, mainSubcomponent); }
  }

  /**
   * Map value for RangeOptionsFragment.
   */
  static final class RangeOptionsFragmentInjectorProvider extends FragmentInjectorProvider {
    RangeOptionsFragmentInjectorProvider(MainSubcomponentImpl mainSubcomponent) { super(mainSubcomponent); }

    @Override
    public Object get() { return new RangeOptionsFragmentSubcomponentBuilder(mainSubcomponent.appComponent, mainSubcomponent); }
  }

  /**
   * Map value for WidgetListAddressFragment. It passes the component even though that builder does
   * not keep it.
   */
  static final class WidgetListAddressFragmentInjectorProvider extends FragmentInjectorProvider {
    WidgetListAddressFragmentInjectorProvider(MainSubcomponentImpl mainSubcomponent) { super(mainSubcomponent); }

    @Override
    public Object get() { return new WidgetListAddressFragmentSubcomponentBuilder(mainSubcomponent.appComponent, mainSubcomponent); }
  }

  /**
   * Map value for WidgetOrderCheckFragment.
   */
  static final class WidgetOrderCheckFragmentInjectorProvider extends FragmentInjectorProvider {
    WidgetOrderCheckFragmentInjectorProvider(MainSubcomponentImpl mainSubcomponent) { super(mainSubcomponent); }

    @Override
    public Object get() { return new WidgetOrderCheckFragmentSubcomponentBuilder(mainSubcomponent.appComponent, mainSubcomponent); }
  }

  /**
   * Map value for DestinationAddressesFragment.
   */
  static final class DestinationAddressesFragmentInjectorProvider extends FragmentInjectorProvider {
    DestinationAddressesFragmentInjectorProvider(MainSubcomponentImpl mainSubcomponent) { super(mainSubcomponent); }

    @Override
    public Object get() { return new DestinationAddressesFragmentSubcomponentBuilder(mainSubcomponent.appComponent, mainSubcomponent); }
  }

  /**
   * Map value for OrderCreationMapFragment.
   */
  static final class OrderCreationMapFragmentInjectorProvider extends FragmentInjectorProvider {
    OrderCreationMapFragmentInjectorProvider(MainSubcomponentImpl mainSubcomponent) { super(mainSubcomponent); }

    @Override
    public Object get() { return new OrderCreationMapFragmentSubcomponentBuilder(mainSubcomponent.appComponent, mainSubcomponent); }
  }

  /**
   * Map value for OrderCompletionFragment.
   */
  static final class OrderCompletionFragmentInjectorProvider extends FragmentInjectorProvider {
    OrderCompletionFragmentInjectorProvider(MainSubcomponentImpl mainSubcomponent) { super(mainSubcomponent); }

    @Override
    public Object get() { return new OrderCompletionFragmentSubcomponentBuilder(mainSubcomponent.appComponent, mainSubcomponent); }
  }

  /**
   * Map value for OrderProcessingFragment.
   */
  static final class OrderProcessingFragmentInjectorProvider extends FragmentInjectorProvider {
    OrderProcessingFragmentInjectorProvider(MainSubcomponentImpl mainSubcomponent) { super(mainSubcomponent); }

    @Override
    public Object get() { return new OrderProcessingFragmentSubcomponentBuilder(mainSubcomponent.appComponent, mainSubcomponent); }
  }

  /**
   * Map value for OrdersListFragment.
   */
  static final class OrdersListFragmentInjectorProvider extends FragmentInjectorProvider {
    OrdersListFragmentInjectorProvider(MainSubcomponentImpl mainSubcomponent) { super(mainSubcomponent); }

    @Override
    public Object get() { return new OrdersListFragmentSubcomponentBuilder(mainSubcomponent.appComponent, mainSubcomponent); }
  }

  /**
   * Map value for AddressDetailsEditFragment.
   */
  static final class AddressDetailsEditFragmentInjectorProvider extends FragmentInjectorProvider {
    AddressDetailsEditFragmentInjectorProvider(MainSubcomponentImpl mainSubcomponent) { super(mainSubcomponent); }

    @Override
    public Object get() { return new AddressDetailsEditFragmentSubcomponentBuilder(mainSubcomponent.appComponent, mainSubcomponent); }
  }

  /**
   * Map value for BonusPaymentDialog. It returns the builder named after the jbDialog field.
   */
  static final class BonusPaymentDialogInjectorProvider extends FragmentInjectorProvider {
    BonusPaymentDialogInjectorProvider(MainSubcomponentImpl mainSubcomponent) { super(mainSubcomponent); }

    @Override
    public Object get() { return new JbDialogSubcomponentBuilder(mainSubcomponent.appComponent, mainSubcomponent); }
  }

  /**
   * Map value for PaymentSelectionFragment.
   */
  static final class PaymentSelectionFragmentInjectorProvider extends FragmentInjectorProvider {
    PaymentSelectionFragmentInjectorProvider(MainSubcomponentImpl mainSubcomponent) { super(mainSubcomponent); }

    @Override
    public Object get() { return new PaymentSelectionFragmentSubcomponentBuilder(mainSubcomponent.appComponent, mainSubcomponent); }
  }

  /**
   * Map value for ReplenishmentSelectionFragment.
   */
  static final class ReplenishmentSelectionFragmentInjectorProvider extends FragmentInjectorProvider {
    ReplenishmentSelectionFragmentInjectorProvider(MainSubcomponentImpl mainSubcomponent) { super(mainSubcomponent); }

    @Override
    public Object get() { return new ReplenishmentSelectionFragmentSubcomponentBuilder(mainSubcomponent.appComponent, mainSubcomponent); }
  }

  /**
   * Map value for ReplenishmentFragment.
   */
  static final class ReplenishmentFragmentInjectorProvider extends FragmentInjectorProvider {
    ReplenishmentFragmentInjectorProvider(MainSubcomponentImpl mainSubcomponent) { super(mainSubcomponent); }

    @Override
    public Object get() { return new ReplenishmentFragmentSubcomponentBuilder(mainSubcomponent.appComponent, mainSubcomponent); }
  }

  /**
   * Map value for AdditionCardFragment.
   */
  static final class AdditionCardFragmentInjectorProvider extends FragmentInjectorProvider {
    AdditionCardFragmentInjectorProvider(MainSubcomponentImpl mainSubcomponent) { super(mainSubcomponent); }

    @Override
    public Object get() { return new AdditionCardFragmentSubcomponentBuilder(mainSubcomponent.appComponent, mainSubcomponent); }
  }

  /**
   * Map value for OrderWaitingFragment.
   */
  static final class OrderWaitingFragmentInjectorProvider extends FragmentInjectorProvider {
    OrderWaitingFragmentInjectorProvider(MainSubcomponentImpl mainSubcomponent) { super(mainSubcomponent); }

    @Override
    public Object get() { return new OrderWaitingFragmentSubcomponentBuilder(mainSubcomponent.appComponent, mainSubcomponent); }
  }

  /**
   * Map value for HistoryFragment.
   */
  static final class HistoryFragmentInjectorProvider extends FragmentInjectorProvider {
    HistoryFragmentInjectorProvider(MainSubcomponentImpl mainSubcomponent) { super(mainSubcomponent); }

    @Override
    public Object get() { return new HistoryFragmentSubcomponentBuilder(mainSubcomponent.appComponent, mainSubcomponent); }
  }

  /**
   * Map value for HistoryDetailsFragment.
   */
  static final class HistoryDetailsFragmentInjectorProvider extends FragmentInjectorProvider {
    HistoryDetailsFragmentInjectorProvider(MainSubcomponentImpl mainSubcomponent) { super(mainSubcomponent); }

    @Override
    public Object get() { return new HistoryDetailsFragmentSubcomponentBuilder(mainSubcomponent.appComponent, mainSubcomponent); }
  }

  /**
   * Map value for OrderProlongationFragment.
   */
  static final class OrderProlongationFragmentInjectorProvider extends FragmentInjectorProvider {
    OrderProlongationFragmentInjectorProvider(MainSubcomponentImpl mainSubcomponent) { super(mainSubcomponent); }

    @Override
    public Object get() { return new OrderProlongationFragmentSubcomponentBuilder(mainSubcomponent.appComponent, mainSubcomponent); }
  }

  /**
   * Map value for TimePickerFragment.
   */
  static final class TimePickerFragmentInjectorProvider extends FragmentInjectorProvider {
    TimePickerFragmentInjectorProvider(MainSubcomponentImpl mainSubcomponent) { super(mainSubcomponent); }

    @Override
    public Object get() { return new TimePickerFragmentSubcomponentBuilder(mainSubcomponent.appComponent, mainSubcomponent); }
  }

  /**
   * Map value for FailScreenFragment.
   */
  static final class FailScreenFragmentInjectorProvider extends FragmentInjectorProvider {
    FailScreenFragmentInjectorProvider(MainSubcomponentImpl mainSubcomponent) { super(mainSubcomponent); }

    @Override
    public Object get() { return new FailScreenFragmentSubcomponentBuilder(mainSubcomponent.appComponent, mainSubcomponent); }
  }

  /**
   * Map value for SlidingMenuFragment.
   */
  static final class SlidingMenuFragmentInjectorProvider extends FragmentInjectorProvider {
    SlidingMenuFragmentInjectorProvider(MainSubcomponentImpl mainSubcomponent) { super(mainSubcomponent); }

    @Override
    public Object get() { return new SlidingMenuFragmentSubcomponentBuilder(mainSubcomponent.appComponent, mainSubcomponent); }
  }

  /**
   * Map value for SettingsFragment.
   */
  static final class SettingsFragmentInjectorProvider extends FragmentInjectorProvider {
    SettingsFragmentInjectorProvider(MainSubcomponentImpl mainSubcomponent) { super(mainSubcomponent); }

    @Override
    public Object get() { return new SettingsFragmentSubcomponentBuilder(mainSubcomponent.appComponent, mainSubcomponent); }
  }

  /**
   * Map value for GeocodingFragment.
   */
  static final class GeocodingFragmentInjectorProvider extends FragmentInjectorProvider {
    GeocodingFragmentInjectorProvider(MainSubcomponentImpl mainSubcomponent) { super(mainSubcomponent); }

    @Override
    public Object get() { return new GeocodingFragmentSubcomponentBuilder(mainSubcomponent.appComponent, mainSubcomponent); }
  }

  /**
   * Map value for TabGeocodingFragment.
   */
  static final class TabGeocodingFragmentInjectorProvider extends FragmentInjectorProvider {
    TabGeocodingFragmentInjectorProvider(MainSubcomponentImpl mainSubcomponent) { super(mainSubcomponent); }

    @Override
    public Object get() { return new TabGeocodingFragmentSubcomponentBuilder(mainSubcomponent.appComponent, mainSubcomponent); }
  }

  /**
   * Map value for EditOrderOptionsFragment.
   */
  static final class EditOrderOptionsFragmentInjectorProvider extends FragmentInjectorProvider {
    EditOrderOptionsFragmentInjectorProvider(MainSubcomponentImpl mainSubcomponent) { super(mainSubcomponent); }

    @Override
    public Object get() { return new EditOrderOptionsFragmentSubcomponentBuilder(mainSubcomponent.appComponent, mainSubcomponent); }
  }

  /**
   * Map value for EditOrderCommentFragment.
   */
  static final class EditOrderCommentFragmentInjectorProvider extends FragmentInjectorProvider {
    EditOrderCommentFragmentInjectorProvider(MainSubcomponentImpl mainSubcomponent) { super(mainSubcomponent); }

    @Override
    public Object get() { return new EditOrderCommentFragmentSubcomponentBuilder(mainSubcomponent.appComponent, mainSubcomponent); }
  }

  /**
   * Map value for AboutAppFragment.
   */
  static final class AboutAppFragmentInjectorProvider extends FragmentInjectorProvider {
    AboutAppFragmentInjectorProvider(MainSubcomponentImpl mainSubcomponent) { super(mainSubcomponent); }

    @Override
    public Object get() { return new AboutAppFragmentSubcomponentBuilder(mainSubcomponent.appComponent, mainSubcomponent); }
  }

  /**
   * Map value for OsmMapFragment. Its builder discards the component argument.
   */
  static final class OsmMapFragmentInjectorProvider extends FragmentInjectorProvider {
    OsmMapFragmentInjectorProvider(MainSubcomponentImpl mainSubcomponent) { super(mainSubcomponent); }

    @Override
    public Object get() { return new OsmMapFragmentSubcomponentBuilder(mainSubcomponent.appComponent, mainSubcomponent); }
  }

  /**
   * Map value for GoogleMapFragment. Its builder also keeps only the subcomponent.
   */
  static final class GoogleMapFragmentInjectorProvider extends FragmentInjectorProvider {
    GoogleMapFragmentInjectorProvider(MainSubcomponentImpl mainSubcomponent) { super(mainSubcomponent); }

    @Override
    public Object get() { return new GoogleMapFragmentSubcomponentBuilder(mainSubcomponent.appComponent, mainSubcomponent); }
  }

  /**
   * Map value for BonusHistoryFragment.
   */
  static final class BonusHistoryFragmentInjectorProvider extends FragmentInjectorProvider {
    BonusHistoryFragmentInjectorProvider(MainSubcomponentImpl mainSubcomponent) { super(mainSubcomponent); }

    @Override
    public Object get() { return new BonusHistoryFragmentSubcomponentBuilder(mainSubcomponent.appComponent, mainSubcomponent); }
  }

  /**
   * Map value for QrCodeGenerateFragment.
   */
  static final class QrCodeGenerateFragmentInjectorProvider extends FragmentInjectorProvider {
    QrCodeGenerateFragmentInjectorProvider(MainSubcomponentImpl mainSubcomponent) { super(mainSubcomponent); }

    @Override
    public Object get() { return new QrCodeGenerateFragmentSubcomponentBuilder(mainSubcomponent.appComponent, mainSubcomponent); }
  }

  /**
   * Map value for DepartureMapFragment.
   */
  static final class DepartureMapFragmentInjectorProvider extends FragmentInjectorProvider {
    DepartureMapFragmentInjectorProvider(MainSubcomponentImpl mainSubcomponent) { super(mainSubcomponent); }

    @Override
    public Object get() { return new DepartureMapFragmentSubcomponentBuilder(mainSubcomponent.appComponent, mainSubcomponent); }
  }

  /**
   * Map value for MapImplementationFragment.
   */
  static final class MapImplementationFragmentInjectorProvider extends FragmentInjectorProvider {
    MapImplementationFragmentInjectorProvider(MainSubcomponentImpl mainSubcomponent) { super(mainSubcomponent); }

    @Override
    public Object get() { return new MapImplementationFragmentSubcomponentBuilder(mainSubcomponent.appComponent, mainSubcomponent); }
  }

  /**
   * Map value for OneScreenOrderCreationFragment.
   */
  static final class OneScreenOrderCreationFragmentInjectorProvider extends FragmentInjectorProvider {
    OneScreenOrderCreationFragmentInjectorProvider(MainSubcomponentImpl mainSubcomponent) { super(mainSubcomponent); }

    @Override
    public Object get() { return new OneScreenOrderCreationFragmentSubcomponentBuilder(mainSubcomponent.appComponent, mainSubcomponent); }
  }

  /**
   * Map value for PromoCodeFragment.
   */
  static final class PromoCodeFragmentInjectorProvider extends FragmentInjectorProvider {
    PromoCodeFragmentInjectorProvider(MainSubcomponentImpl mainSubcomponent) { super(mainSubcomponent); }

    @Override
    public Object get() { return new PromoCodeFragmentSubcomponentBuilder(mainSubcomponent.appComponent, mainSubcomponent); }
  }

  /**
   * Map value for TestMapFragment. Its builder keeps only the subcomponent.
   */
  static final class TestMapFragmentInjectorProvider extends FragmentInjectorProvider {
    TestMapFragmentInjectorProvider(MainSubcomponentImpl mainSubcomponent) { super(mainSubcomponent); }

    @Override
    public Object get() { return new TestMapFragmentSubcomponentBuilder(mainSubcomponent.appComponent, mainSubcomponent); }
  }

  /**
   * Map value for HitchhikingFilterFragment.
   */
  static final class HitchhikingFilterFragmentInjectorProvider extends FragmentInjectorProvider {
    HitchhikingFilterFragmentInjectorProvider(MainSubcomponentImpl mainSubcomponent) { super(mainSubcomponent); }

    @Override
    public Object get() { return new HitchhikingFilterFragmentSubcomponentBuilder(mainSubcomponent.appComponent, mainSubcomponent); }
  }

  /**
   * Map value for MyOrdersFragment.
   */
  static final class MyOrdersFragmentInjectorProvider extends FragmentInjectorProvider {
    MyOrdersFragmentInjectorProvider(MainSubcomponentImpl mainSubcomponent) { super(mainSubcomponent); }

    @Override
    public Object get() { return new MyOrdersFragmentSubcomponentBuilder(mainSubcomponent.appComponent, mainSubcomponent); }
  }

  /**
   * Map value for HitchhikingCreateTicketFragment.
   */
  static final class HitchhikingCreateTicketFragmentInjectorProvider extends FragmentInjectorProvider {
    HitchhikingCreateTicketFragmentInjectorProvider(MainSubcomponentImpl mainSubcomponent) { super(mainSubcomponent); }

    @Override
    public Object get() { return new HitchhikingCreateTicketFragmentSubcomponentBuilder(mainSubcomponent.appComponent, mainSubcomponent); }
  }

  /**
   * Map value for HitchhikingEditTicketFragment.
   */
  static final class HitchhikingEditTicketFragmentInjectorProvider extends FragmentInjectorProvider {
    HitchhikingEditTicketFragmentInjectorProvider(MainSubcomponentImpl mainSubcomponent) { super(mainSubcomponent); }

    @Override
    public Object get() { return new HitchhikingEditTicketFragmentSubcomponentBuilder(mainSubcomponent.appComponent, mainSubcomponent); }
  }

  /**
   * Map value for RatingFragment.
   */
  static final class RatingFragmentInjectorProvider extends FragmentInjectorProvider {
    RatingFragmentInjectorProvider(MainSubcomponentImpl mainSubcomponent) { super(mainSubcomponent); }

    @Override
    public Object get() { return new RatingFragmentSubcomponentBuilder(mainSubcomponent.appComponent, mainSubcomponent); }
  }

  /**
   * Map value for SplashFragment.
   */
  static final class SplashFragmentInjectorProvider extends FragmentInjectorProvider {
    SplashFragmentInjectorProvider(MainSubcomponentImpl mainSubcomponent) { super(mainSubcomponent); }

    @Override
    public Object get() { return new SplashFragmentSubcomponentBuilder(mainSubcomponent.appComponent, mainSubcomponent); }
  }

  /**
   * Map value for ProcessingDestinationAddressFragment, the last of the 59 fragment and dialog
   * providers.
   */
  static final class ProcessingDestinationAddressFragmentInjectorProvider extends FragmentInjectorProvider {
    ProcessingDestinationAddressFragmentInjectorProvider(MainSubcomponentImpl mainSubcomponent) { super(mainSubcomponent); }

    @Override
    public Object get() { return new ProcessingDestinationAddressFragmentSubcomponentBuilder(mainSubcomponent.appComponent, mainSubcomponent); }
  }
}
