// Stand-in: Mojang's GameProfile.
package com.mojang.authlib;

public record GameProfile(String getName) {}
