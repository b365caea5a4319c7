package com.welroto.modules.navigation

/**
 * Обработчик нажатий кнопки "Назад" в андроиде
 * */
interface BackListener {
    fun onBackPressed()
}
