package models

// The bonus amount a promo code activation gives (POST 1.0/promo-code-activations).
typealias PromoCodeResult = app.ride.MoneyAmount
