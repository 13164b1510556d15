/*
 * Carries a ServiceGroup on the bus, received through RxBusCommon.listen by its class.
 */
package app.bus

import app.ride.ServiceGroup

class ServiceSelectedEvent(val serviceGroup: ServiceGroup)
