package models

// The loyalty programme as BonusRepository.getLoyaltyProgram() gives it.
typealias LoyaltyProgram = app.ride.PriceDraft
