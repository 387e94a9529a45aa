package com.example.estatemod.util;

import com.example.estatemod.region.Region;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.WallSignBlock;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.entity.SignText;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Gère l'écriture des panneaux de propriété.
 *
 * Format du panneau :
 *  ligne 0 : nom de la propriété (15 caractères max)
 *  ligne 1 : vide
 *  ligne 2 : ouvert / fermé (texte traduit)
 *  ligne 3 : vide
 */
public final class SignManager {

    private SignManager() {}

    /**
     * Pose un panneau mural (wall sign) à {@code pos}, orienté vers {@code facing}.
     * Échoue si la direction est verticale ou si le bloc en place n'est pas remplaçable,
     * puis écrit son contenu selon la région.
     */
    public static boolean placeSign(Level level, BlockPos pos, Direction facing, Region region) {
        // Wall signs face only horizontally, so UP or DOWN is rejected before the world is
        // touched.
        if (facing.getAxis().isVertical()) return false;
        if (!level.getBlockState(pos).canBeReplaced()) return false;

        BlockState state = Blocks.OAK_WALL_SIGN.defaultBlockState()
                .setValue(WallSignBlock.FACING, facing);
        // UPDATE_ALL updates neighbours and sends the new block to clients.
        level.setBlock(pos, state, Block.UPDATE_ALL);

        // If no sign block entity is found, false is returned even though the block has already
        // been placed.
        if (level.getBlockEntity(pos) instanceof SignBlockEntity sign) {
            writeText(level, sign, region);
            return true;
        }
        return false;
    }

    /** Réécrit les lignes du panneau pour refléter l'état courant de la région. */
    public static void writeText(Level level, SignBlockEntity sign, Region region) {
        boolean open = region.doorsOpen();
        SignText text = new SignText()
                .setMessage(0, Component.literal(trim(region.name())))
                .setMessage(1, Component.literal(""))
                .setMessage(2, Component.translatable(open ? "sign.estatemod.open" : "sign.estatemod.closed"))
                .setMessage(3, Component.literal(""))
                .setHasGlowingText(true);
        // écriture des deux côtés
        sign.setText(text, true);
        sign.setText(text, false);
        sign.setChanged();
        // Old and new state are identical because only the block entity changed. This call pushes
        // the new text to clients.
        level.sendBlockUpdated(sign.getBlockPos(), sign.getBlockState(), sign.getBlockState(), Block.UPDATE_ALL);
    }

    /** Met à jour le texte d'un panneau présent à la position donnée (no-op si absent). */
    public static void refresh(Level level, BlockPos pos, Region region) {
        if (level.getBlockEntity(pos) instanceof SignBlockEntity sign) {
            writeText(level, sign, region);
        }
    }

    private static String trim(String s) {
        if (s == null) return "";
        // Names longer than 15 characters are cut, so a 20-character name keeps its first 15. A
        // null name gives an empty line.
        return s.length() > 15 ? s.substring(0, 15) : s;
    }
}
