/*
 * Numeric error codes returned by the API, kept as constants so response checks compare names
 * rather than literals; the values are neither ordered nor contiguous, so each must be matched
 * exactly.
 */
package tv.calsabex.amazontv.api;

public class OnlineCalsaBexErrorCodes {
	
	public static final int ERR_BAD_PARAMS = 8;               // Неправильные параметры
	public static final int ERR_ACCESS_DENIED = 3;            // Доступ запрещен
	public static final int ERR_AUTHENTIFICATION_ERROR = 12;  // Ошибка авторизации
	public static final int ERR_LOGIN_INCORRECT = 4;          // Логин/пароль неверный
	public static final int ERR_UNKNOWN_API_FUNCTION = 14;    // Неизвестна функция API
	public static final int ERR_NEED_PARAM = 23;              // Параметр обязателен
	/**
	 * Kept separate from ERR_AUTHENTIFICATION_ERROR (12) and ERR_LOGIN_INCORRECT (4); each code
	 * needs its own check.
	 */
	public static final int ERR_ANOTHER_CLIENT_LOGGED = 11;  // Залогинен другой клиент
	public static final int ERR_YOU_PACKAGE_EXPIRED = 13;     // Истек пакет
	public static final int ERR_CHANNEL_NOT_FOUND_OR_NOT_ALLOWED = 7; // Нет канала или не разрешен
	public static final int ERR_CURRENT_CODE_IS_WRONG = 19; // Код защиты от дет. версия: Код защиты неверный
	public static final int ERR_NO_CHANNEL = 100; // нет такого канала

}
