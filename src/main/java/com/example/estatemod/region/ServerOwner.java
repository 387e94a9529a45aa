package com.example.estatemod.region;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** Identité du serveur (« Oniria ») lorsqu'il possède lui-même un lot. */
public final class ServerOwner {
    public static final UUID ID = UUID.nameUUIDFromBytes("oniria".getBytes(StandardCharsets.UTF_8));

    private ServerOwner() {}

    public static boolean isOniria(UUID id) {
        return ID.equals(id);
    }
}
