/*
 * Gson-serialized holder whose single field is written under the JSON key "type".
 */
package app.serialization;

import com.google.gson.annotations.SerializedName;

public class ProviderTypeHolder {

    @SerializedName("type")
    private String type;

    public ProviderTypeHolder(String type) {
        this.type = type;
    }
}
