/*
 * Names the three deployment environments, each with a lookup name and a readable description.
 */
package com.alteto.adtop.core;

public enum Environments {

     DEVELOPMENT("development", "开发环境"),//开发环境
     TEST("test", "测试环境"),//测试环境
     PRODUCTION("production", "生产环境");//生产环境

    private String name;
    private String desc;

    Environments(String name, String desc) {
        this.name = name;
        this.desc = desc;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Matches env exactly against the names, so "test" gives TEST, while "Test", an unknown name
     * or null gives null.
     */
    public static Environments getEnvironments(String env) {
        for (Environments environments : values()) {
            if (environments.getName().equals(env)) {
                return environments;
            }
        }
        return null;
    }
}
