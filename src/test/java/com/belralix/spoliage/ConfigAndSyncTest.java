/*
 * Checks two separate paths: loading and lookup in SpoliageConfig, and the cannibal sync packet.
 * The config check writes a TOML file that includes malformed and out-of-range entries, loads it
 * through Forge's config registration, and reads back both ranged values and per-item spoilage
 * times. The lookup results fix the precedence: never-spoil, then exact id, then tag, then regex,
 * then the golden-apple switch, then the default. The packet check encodes, decodes and handles
 * the packet in both directions to show that only the client side stores it.
 */
package com.belralix.spoliage;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import com.belralix.spoliage.config.SpoliageConfig;
import com.belralix.spoliage.network.CannibalSyncPacket;
import com.belralix.spoliage.network.ClientCannibalData;

import org.apache.commons.lang3.tuple.Pair;
import org.junit.jupiter.api.Test;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

class ConfigAndSyncTest {

    private static int time(SpoliageConfig config, String id) {
        return config.getSpoilageTimeForItem(Game.stack(id, 1));
    }

    @Test
    void theConfigFileIsReadAndLookupFollowsItsOrder() throws Exception {
        Files.createDirectories(Path.of("config"));
        Files.writeString(Path.of("config", "spoliage-lookup.toml"), String.join("\n",
                "[spoilage]",
                "defaultSpoilageTime = 5000",
                "neverSpoilItems = [\"minecraft:carrot\"]",
                "customTimesExact = [\"minecraft:beef=abc\", \"minecraft:bread=100\", \"minecraft:carrot=7\"]",
                "customTimesTags = [\"#forge:meat=300\", \"#Bad Tag=5\"]",
                "customTimesRegex = [\"regex:.*sal(mon=7\", \"regex:.*salmon=400\", \"regex:.*enchanted.*=9\"]",
                "cookedFoodMultiplier = 99.0",
                "[cannibalism]",
                "likeChance = 0.75",
                "[crops]",
                "cropRotDays = 0",
                ""));
        // configure builds the config object and its spec together. Registering the spec under the
        // file name loads the file written above into that object.
        Pair<SpoliageConfig, ForgeConfigSpec> pair = new ForgeConfigSpec.Builder().configure(SpoliageConfig::new);
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, pair.getRight(), "spoliage-lookup.toml");
        SpoliageConfig config = pair.getLeft();
        assertEquals(0.75, config.cannibalismLikeChance.get());
        // A multiplier of 99.0 and a crop rot of 0 fall outside their allowed ranges, so the
        // defaults of 1.0 and 7 are kept.
        assertEquals(1.0, config.getCookedMultiplier(), "out of range keeps the default");
        assertEquals(7, config.cropRotDays.get(), "out of range keeps the default");

        // Binds beef, bread and cooked salmon to forge:meat so the tag entry of 300 matches them;
        // the "#Bad Tag" entry matches nothing.
        TagKey<Item> meat = TagKey.m_203882_(BuiltInRegistries.f_257033_.m_123023_(), new ResourceLocation("forge", "meat"));
        for (String id : new String[] {"minecraft:beef", "minecraft:bread", "minecraft:cooked_salmon"}) {
            BuiltInRegistries.f_257033_.bindTag(meat, Game.item(id));
        }
        // Carrot has an exact time of 7 but also appears in the never-spoil list, so it returns
        // -1.
        assertEquals(-1, time(config, "minecraft:carrot"), "never-spoil beats an exact time");
        assertEquals(100, time(config, "minecraft:bread"), "exact beats a tag");
        // "abc" cannot be parsed, so beef falls through to its tag time of 300.
        assertEquals(300, time(config, "minecraft:beef"), "a malformed exact entry is skipped");
        assertEquals(300, time(config, "minecraft:cooked_salmon"), "a tag beats a regex");
        // The unbalanced pattern "sal(mon" is skipped, and the next pattern gives raw salmon 400.
        assertEquals(400, time(config, "minecraft:salmon"));
        assertEquals(-1, time(config, "minecraft:golden_apple"), "the golden-apple switch beats the default");
        // ".*enchanted.*" matches only the enchanted apple, so the plain golden apple still
        // reaches the switch.
        assertEquals(9, time(config, "minecraft:enchanted_golden_apple"), "a regex beats the golden-apple switch");
        config.enableSpoilageForGoldenApples.set(true);
        // With the switch on, the golden apple falls through to the default of 5000.
        assertEquals(5000, time(config, "minecraft:golden_apple"));
        assertEquals(-1, time(SpoliageConfig.CONFIG, "minecraft:golden_apple"), "the default never-spoil list");
    }

    @Test
    void syncPacketRoundTripsAndOnlyTheClientStoresIt() {
        UUID uuid = UUID.randomUUID();
        FriendlyByteBuf buf = new FriendlyByteBuf();
        // The buffer is written and then read back in the same order, so the decoded packet
        // carries the same uuid, flag and tolerance of 77.
        CannibalSyncPacket.encode(new CannibalSyncPacket(uuid, true, 77), buf);
        CannibalSyncPacket decoded = CannibalSyncPacket.decode(buf);

        NetworkEvent.Context toServer = new NetworkEvent.Context(NetworkDirection.PLAY_TO_SERVER);
        // A packet handled on the server side is marked handled but is not stored in the client
        // copy.
        CannibalSyncPacket.handle(decoded, () -> toServer);
        assertTrue(toServer.getPacketHandled());
        assertFalse(ClientCannibalData.isCannibal(uuid));

        CannibalSyncPacket.handle(decoded, () -> new NetworkEvent.Context(NetworkDirection.PLAY_TO_CLIENT));
        assertTrue(ClientCannibalData.isCannibal(uuid));
        assertEquals(77, ClientCannibalData.getTolerance(uuid));
    }
}
