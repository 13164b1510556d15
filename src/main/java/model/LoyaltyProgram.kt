package model

import app.ride.PriceDraft

// The loyalty programme as BonusRepository.getLoyaltyProgram() gives it.
typealias LoyaltyProgram = PriceDraft

// The referral share message (the programme's shareMessage).
val PriceDraft.referralMessage: String? get() = name
