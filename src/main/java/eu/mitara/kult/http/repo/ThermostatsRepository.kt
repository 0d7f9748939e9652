package eu.mitara.kult.http.repo

/**
 * The thermostats' side of the REST client; its calls are extensions (ThermostatRepositoryKtx.kt).
 */
class ThermostatsRepository
