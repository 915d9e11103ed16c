/*
 * Holds one 4399 setting, personalization, false by default. The Builder wraps a single mutable
 * instance and build() returns that same object each time, so setters called after build change
 * options already handed out.
 */
package com.alteto.adtop.adapter;

public class M4399Option {
    private boolean personalizeEnabled;

    public boolean isPersonalizeEnabled() {
        return this.personalizeEnabled;
    }

    public void setPersonalizeEnabled(boolean personalizeEnabled) {
        this.personalizeEnabled = personalizeEnabled;
    }

    public static class Builder {
        private M4399Option m4399Option = new M4399Option();

        public Builder setPersonalizeEnabled(boolean enabled) {
            m4399Option.setPersonalizeEnabled(enabled);
            return this;
        }

        public M4399Option build() {
            return m4399Option;
        }
    }

}
