// Stand-in for Iris's settings: whether shaders are on (on by default, as a shader pack user has it).
package net.irisshaders.iris.config;

import java.io.IOException;

public class IrisConfig {
    private boolean shadersEnabled = true;

    public boolean areShadersEnabled() {
        return shadersEnabled;
    }

    public void setShadersEnabled(boolean enabled) {
        this.shadersEnabled = enabled;
    }

    public void save() throws IOException {
    }
}
