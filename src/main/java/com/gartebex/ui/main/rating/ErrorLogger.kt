package com.gartebex.ui.main.rating

object ErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        gd.Logger.instance.error(e)
    }
}
