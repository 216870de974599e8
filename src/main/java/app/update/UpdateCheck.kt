package app.update

/** One in-app update check; the force-update flow creates one each time it asks for update info. */
class UpdateCheck
