/*
 * A mutable holder for one device module: its model, numeric id, upgrade link, dependency and
 * external flags, and file suffixes. It does no validation of its own. toString prints every field
 * and uses Arrays.toString so that the suffix array shows its contents rather than an array
 * reference.
 */
package app.device;

import com.dorratec.protocol.constants.Model;
import com.dorratec.protocol.message.bl.other.UpgradeLink;

import java.util.Arrays;

public class ModuleInfo {

    public Model model;
    public int moduleId;
    public UpgradeLink upgradeLink;
    public boolean dependency;
    public boolean external;
    public String[] suffixes;

    public int getModuleId() {
        return moduleId;
    }

    public UpgradeLink getUpgradeLink() {
        return upgradeLink;
    }

    public Model getModel() {
        return model;
    }

    /**
     * Returns the stored array itself, so a caller who changes its elements changes this object
     * too.
     */
    public String[] getSuffixes() {
        return suffixes;
    }

    public boolean isDependency() {
        return dependency;
    }

    public boolean isExternal() {
        return external;
    }

    public void setDependency(boolean dependency) {
        this.dependency = dependency;
    }

    public void setExternal(boolean external) {
        this.external = external;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setUpgradeLink(UpgradeLink upgradeLink) {
        this.upgradeLink = upgradeLink;
    }

    public void setModel(Model model) {
        this.model = model;
    }

    /**
     * Varargs lets callers pass suffixes one by one or as a single array; an array passed in is
     * stored as is, and a call with no arguments stores an empty array.
     */
    public void setSuffixes(String... suffixes) {
        this.suffixes = suffixes;
    }

    @Override
    public String toString() {
        return "Module{" +
                "model=" + model +
                ", id=" + moduleId +
                ", link=" + upgradeLink +
                ", dependency=" + dependency +
                ", external=" + external +
                ", suffix=" + Arrays.toString(suffixes) +
                '}';
    }

}
