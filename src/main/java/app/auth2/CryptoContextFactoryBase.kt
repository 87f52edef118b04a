package app.auth2

/** Makes the crypto contexts of the MSL sessions (implemented by the session manager). */
interface CryptoContextFactoryBase
