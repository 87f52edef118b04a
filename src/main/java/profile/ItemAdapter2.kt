package profile

/**
 * The user of an account: the guid and name of its primary profile.
 */
class ItemAdapter2(val profileGuid: String?, val profileName: String?)
