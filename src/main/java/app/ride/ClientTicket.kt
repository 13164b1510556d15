package app.ride

// A client's own hitchhike ticket: MyOrdersPresenter reads getClientTickets() as List<OrderRequest>.
typealias ClientTicket = OrderRequest
