/*
 * Declares read, insert, delete-by-id, delete and email-update operations on cached user info.
 */
package app.cache.dao2;

import io.galvito.cache.models.UserInfoCache;

public interface UserInfoDao {

    UserInfoCache get();

    void insert(UserInfoCache infoCache);

    void deleteById(String id);

    void delete();

    void updateEmail(String email);
}
