package org.mule.module.s3.model.generated.holders;

/**
 * Owner of a version, as app XML gives it.
 */
public class OwnerExpressionHolder {

    private String displayName;
    private String id;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
