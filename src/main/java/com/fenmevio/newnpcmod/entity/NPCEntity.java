/*
 * An NPC entity whose state is held in one tracked NPCData value and a tracked integer id. Nearly
 * every query reads back from NPCData: size, box, name, sneaking, equipment, item use and cape or
 * skin lookup. On the server, method_5670 ties each instance to NPCManager.EXISTING_NPCS by id. It
 * copies in fresh data when the registry entry asks for an update, and calls method_31472 when the
 * id is gone. An optional currentEntity takes over dimensions, box and eye height and is advanced
 * inside method_5773. Damage goes through only for the single source returned by method_51847.
 */
package com.fenmevio.newnpcmod.entity;

import com.google.common.collect.ImmutableMap;
import com.fenmevio.newnpcmod.api.NPCData;
import com.fenmevio.newnpcmod.api.NPCManager;
import com.fenmevio.newnpcmod.client.screenshot.ScreenShotManager;
import com.fenmevio.newnpcmod.init.DataSerializerInit;

import java.io.IOException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1657;
import net.minecraft.class_1664;
import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_1799;
import net.minecraft.class_1819;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4048;
import net.minecraft.class_4050;

import org.apache.commons.io.IOUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class NPCEntity extends class_1314 {

    /**
     * Standing size of 0.6 by 1.8 before scaling, also used for any pose missing from POSES.
     */
    public static final class_4048 STANDING_DIMENSIONS = class_4048.method_18384(0.6F, 1.8F);
    /**
     * Unscaled size per pose, read by method_18377; the field_18078 entry reuses the inherited
     * field_18072.
     */
    private static final Map<class_4050, class_4048> POSES = ImmutableMap.<class_4050, class_4048>builder().put(class_4050.field_18076, STANDING_DIMENSIONS).put(class_4050.field_18078, field_18072).put(class_4050.field_18077, class_4048.method_18384(0.6F, 0.6F)).put(class_4050.field_18079, class_4048.method_18384(0.6F, 0.6F)).put(class_4050.field_18080, class_4048.method_18384(0.6F, 0.6F)).put(class_4050.field_18081, class_4048.method_18384(0.6F, 1.5F)).put(class_4050.field_18082, class_4048.method_18385(0.2F, 0.2F)).build();
    /**
     * Previous (O) and current cloak coordinates, both rewritten in method_5773.
     */
    public double xCloakO = 0.0D;
    public double yCloakO = 0.0D;
    public double zCloakO = 0.0D;
    public double xCloak = 0.0D;
    public double yCloak = 0.0D;
    public double zCloak = 0.0D;

    public float oBob = 0.00F;
    public float bob = 0.0F;
    public int npcId = 0;

    /**
     * Both keys are registered against NPCEntity and given defaults in method_5693; NPC_DATA uses
     * the mod's own serializer.
     */
    public static class_2940<NPCData> NPC_DATA = class_2945.method_12791(NPCEntity.class, DataSerializerInit.NPC_DATA);
    public static class_2940<Integer> NPC_ID = class_2945.method_12791(NPCEntity.class, class_2943.field_13327);
    /**
     * UUID of a player the NPC turns toward on the server; null disables turning.
     */
    public UUID rotatorTarget = null;

    public NPCEntity(class_1299<NPCEntity> entityType, class_1937 level) {
        super(entityType, level);
    }

    public UUID getRotatorTarget() {
        return rotatorTarget;
    }

    public void setRotatorTarget(UUID rotatorTarget) {
        this.rotatorTarget = rotatorTarget;
    }

    /**
     * Stored in the tracker rather than the npcId field; it is also the key into
     * NPCManager.EXISTING_NPCS.
     */
    public void setNpcId(int id){
        field_6011.method_12778(NPC_ID,id);
    }

    public int getNpcId(){
        return field_6011.method_12789(NPC_ID);
    }

    /**
     * Returns the tracked instance itself, so method_5951 and setTexture change it in place
     * without calling method_12778.
     */
    public NPCData getNpcData() {
        return field_6011.method_12789(NPC_DATA);
    }

    public void setNpcData(NPCData data) {
        field_6011.method_12778(NPC_DATA, data);
    }

    public boolean method_5740() {
        return true;
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        // Defaults so the getters never find these keys empty.
        field_6011.method_12784(NPC_DATA, new NPCData());
        field_6011.method_12784(NPC_ID, 0);
    }

    @Override
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
        // Persisted under the keys "NPCData" and "npcId", which method_5749 reads back.
        tag.method_10566("NPCData", field_6011.method_12789(NPC_DATA).serialize());
        tag.method_10569("npcId",getNpcId());
    }

    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        // A fresh NPCData is filled from the saved compound and then set, so the tracker holds a
        // new instance.
        NPCData data = new NPCData();
        data.deserialize(tag.method_10562("NPCData"));
        field_6011.method_12778(NPC_DATA, data);
        field_6011.method_12778(NPC_ID,tag.method_10550("npcId"));
    }

    public boolean method_5810() {
        return false;
    }

    public class_1309 currentEntity = null;

    @Override
    public void method_5773() {
        var data = getNpcData();
        // While the hurt flag is set, field_6235 is forced back to 10 on every call.
        if (data.getHurtTime()){
            this.field_6235 = 10;
        }
        if (currentEntity != null) {
            // While ScreenShotManager.SCREENSHOTTING is set, the delegate, super.method_5773 and
            // the cloak update are all skipped.
            if (!ScreenShotManager.SCREENSHOTTING) {
                if (getNpcData().isHasLivingAnimations()){
                    currentEntity.method_5803(true);
                    currentEntity.method_5773();
                }
                this.method_46396();
                // Copies the hurt counter onto the delegate so both carry the same value.
                currentEntity.field_6235 = field_6235;
            }
        }
        if (!ScreenShotManager.SCREENSHOTTING) {
            super.method_5773();
            this.method_18382();
            // The cape trails the NPC as a player's does, and jumps to it from more than 10 blocks away.
            xCloakO = Math.abs(method_23317() - xCloak) > 10.0D ? method_23317() : xCloak;
            yCloakO = Math.abs(method_23318() - yCloak) > 10.0D ? method_23318() : yCloak;
            zCloakO = Math.abs(method_23321() - zCloak) > 10.0D ? method_23321() : zCloak;
            // Moves a quarter of the remaining distance each call: xCloakO 0 and x 4 give 1, and
            // the next call gives 1 + 3 * 0.25 = 1.75.
            xCloak = xCloakO + (method_23317() - xCloakO) * 0.25D;
            yCloak = yCloakO + (method_23318() - yCloakO) * 0.25D;
            zCloak = zCloakO + (method_23321() - zCloakO) * 0.25D;
        }
    }

    public boolean method_21751() {
        return getNpcData().isSneaking();
    }

    public class_4050 method_18376() {
        return getNpcData().isSneaking() ? class_4050.field_18081 : class_4050.field_18076;
    }

    @Override
    public class_4048 method_18377(class_4050 pPose) {
        if (currentEntity != null) {
            // Scale is divided by 5, so scale 5 keeps the base size and scale 10 makes standing
            // 1.2 by 3.6.
            return currentEntity.method_18377(pPose).method_18383(getNpcData().getScale()/5.0F);
        } else {
            return POSES.getOrDefault(pPose,STANDING_DIMENSIONS).method_18383(getNpcData().getScale()/5.0F);
        }
    }

    @Override
    public class_238 method_5830() {
        if (currentEntity != null) {
            // The same scale / 5 factor is applied to the box, taken from the delegate when one is
            // set.
            return currentEntity.method_5830().method_1014(getNpcData().getScale()/5.0);
        } else {
            return super.method_5830().method_1014(getNpcData().getScale()/5.0);
        }
    }

    @Override
    public float method_51152() {
        if(currentEntity != null){
            return currentEntity.method_51152();
        }
        // Height plus half a block times scale / 5; at scale 5 this is method_17682() + 0.5.
        return method_17682() + 0.5F * (getNpcData().getScale()/5.0F);
    }


    @Override
    public void method_5670() {
        super.method_5670();
        // When field_9236 is set, everything below is skipped.
        if (method_37908().field_9236)
            return;
        if (rotatorTarget != null) {
            class_1657 target = method_37908().method_18470(rotatorTarget);
            // The NPC turns at most 30 degrees per call toward the player.
            if (target != null)
                this.method_5951(target, 30.0f, 30.0f);
        }
        if(NPCManager.EXISTING_NPCS.containsKey(getNpcId())) {
            // The tracker takes the registry data, then the entry is rebuilt with the same data,
            // the current method_24515 position and false, so each update is applied once.
            if (NPCManager.EXISTING_NPCS.get(getNpcId()).requiresUpdate()) {
                field_6011.method_12778(NPC_DATA, NPCManager.EXISTING_NPCS.get(getNpcId()).data());
                NPCManager.EXISTING_NPCS.put(getNpcId(), new NPCManager.ExistingNPCs(NPCManager.EXISTING_NPCS.get(getNpcId()).data(), method_24515(), false));
            }
        } else {
            // An NPC whose id has no registry entry gets method_31472.
            method_31472();
        }
    }
    @Override
    public void method_5650(class_1297.class_5529 pReason) {
        // When pReason.method_31486() is true, the registry entry is dropped before the super
        // call.
        if (pReason.method_31486()) {
            NPCManager.removeExisting(getNpcId(), method_37908(),false);
        }
        super.method_5650(pReason);
    }

    /**
     * Turns the NPC's stored yaw toward the given entity.
     */
    public void method_5951(class_1297 pEntity, float pMaxYRotIncrease, float pMaxXRotIncrease) {
        // The offset runs from the NPC to the target. A living target uses its method_23320
        // height, and any other entity uses the average of its box's field_1322 and field_1325.
        double dx = pEntity.method_23317() - method_23317();
        double dz = pEntity.method_23321() - method_23321();
        double dy = 0;
        if (pEntity instanceof class_1309 living) {
            dy = living.method_23320() - method_23320();
        } else {
            dy = (pEntity.method_5829().field_1322 + pEntity.method_5829().field_1325) / 2.0D - method_23320();
        }
        double horizontalDistance = Math.sqrt(dx * dx + dz * dz);
        // Yaw is atan2(dz, dx) in degrees plus 90. Only its negation is written into NPCData, with
        // rotlerp limiting the change.
        float yaw = (float) (class_3532.method_15349(dz, dx) * (double) (180F / (float) Math.PI)) + 90.0F;
        float pitch = (float) (-(class_3532.method_15349(dy, horizontalDistance) * (double) (180F / (float) Math.PI)));
        getNpcData().setyRot(this.rotlerp((float) getNpcData().getyRot(), -yaw, pMaxYRotIncrease));
    }

    private float rotlerp(float pAngle, float pTargetAngle, float pMaxIncrease) {
        // The gap is wrapped, then clamped: from 170 toward -170 the gap wraps to 20, under a
        // limit of 30, so 190 is returned and not rewrapped.
        float difference = class_3532.method_15393(pTargetAngle - pAngle);
        if (difference > pMaxIncrease) {
            difference = pMaxIncrease;
        }

        if (difference < -pMaxIncrease) {
            difference = -pMaxIncrease;
        }

        return pAngle + difference;
    }

    public Iterable<class_1799> method_5661() {
        // The NPCData armor list also backs the field_6178 slots and the index-4 count checks
        // below.
        return getNpcData().getArmorItems();
    }

    @NotNull
    public class_1799 method_6118(class_1304 pSlot) {
        // The slot's type picks the hand or armor list, and method_5927 gives the index into it.
        return switch (pSlot.method_5925()) {
            case field_6177 -> getNpcData().getHandItems().get(pSlot.method_5927());
            case field_6178 -> getNpcData().getArmorItems().get(pSlot.method_5927());
        };
    }

    public void method_5673(class_1304 pSlot, class_1799 pStack) {
        // set returns the stack it replaces, which method_6116 receives as the old stack beside
        // the new one.
        this.method_37410(pStack);
        switch (pSlot.method_5925()) {
            case field_6177 -> {
                this.method_6116(pSlot, getNpcData().getHandItems().set(pSlot.method_5927(), pStack), pStack);
            }
            case field_6178 -> {
                this.method_6116(pSlot, getNpcData().getArmorItems().set(pSlot.method_5927(), pStack), pStack);
            }
        }
    }

    public class_1306 method_6068() {
        return class_1306.field_6183;
    }

    /**
     * Collisions do not push this NPC.
     */
    public void method_5697(class_1297 pEntity) {
    }

    @Override
    public void method_5674(class_2940<?> pKey) {
        super.method_5674(pKey);
        if (NPC_DATA.equals(pKey)) {
            // When NPC_DATA changes, the hurt counter is set to 10 or 0 from the hurt flag.
            this.field_6235 = this.method_5841().method_12789(NPC_DATA).getHurtTime() ? 10 : 0;
        }
    }

    protected void method_6070() {

    }

    @Nullable
    public class_2561 method_5797() {
        // Builds the name from NPCData's text, styled with its name color.
        return (class_2561.method_43470(field_6011.method_12789(NPC_DATA).getName()).method_27696(class_2583.field_24360.method_36139(field_6011.method_12789(NPC_DATA).getNameColor())));
    }

    public boolean method_5733() {
        return field_6011.method_12789(NPC_DATA).isShowName();
    }

    public void setRemainingUseTicks(int ticks) {
        // Writes field_6222 directly.
        field_6222 = ticks;
    }

    @Override
    public class_1799 method_6030() {
        // First match wins: a class_1753 or class_1764 in field_6173, then in field_6171, but only
        // while the armor-list stack at index 4 has a count above zero. After those comes a
        // class_1819 item in a hand whose using flag is set.
        if(
                ((method_6118(class_1304.field_6173).method_7909() instanceof class_1753) || (method_6118(class_1304.field_6173).method_7909() instanceof class_1764))
                        && getNpcData().getArmorItems().get(4).method_7947() > 0){
            return method_6118(class_1304.field_6173);
        } else if(((method_6118(class_1304.field_6171).method_7909() instanceof class_1753) || (method_6118(class_1304.field_6171).method_7909() instanceof class_1764))
                && getNpcData().getArmorItems().get(4).method_7947() > 0){
            return method_6118(class_1304.field_6171);
        }else if(getNpcData().isUsingRightHand() && (method_6118(class_1304.field_6173).method_7909() instanceof class_1819)){
            return method_6118(class_1304.field_6173);
        }else if(getNpcData().isUsingLeftHand() && (method_6118(class_1304.field_6171).method_7909() instanceof class_1819)){
            return method_6118(class_1304.field_6171);
        }
        return super.method_6030();
    }

    public boolean method_6115() {
        // method_6030 is re-evaluated up to three times.
        return method_6030().method_7909() instanceof class_1753 || method_6030().method_7909() instanceof class_1764 || method_6030().method_7909() instanceof class_1819;
    }

    public int getPoseUseItemRemainingTicks() {
        // 10 while either hand's using flag is set, else 0.
        return (getNpcData().isUsingLeftHand() || getNpcData().isUsingRightHand()) ? 10 : 0;
    }

    public class_1268 method_6058() {
        // Gives field_5810 whenever the right-hand flag is clear, including when neither flag is
        // set.
        return getNpcData().isUsingRightHand() ? class_1268.field_5808 : class_1268.field_5810;
    }

    @Override
    public int method_6014() {
        // The count at armor index 4 picks the value. For class_1753, 1 gives 72000, 2 gives 71987
        // and 3 or more gives 71982. A count of 0 falls to super.
        if (method_6030().method_7909() instanceof class_1753) {
            if (getNpcData().getArmorItems().get(4).method_7947() == 1) {
                return 72000;
            } else if (getNpcData().getArmorItems().get(4).method_7947() == 2) {
                return 71987;
            } else if (getNpcData().getArmorItems().get(4).method_7947() >= 3) {
                return 71982;
            }
        }
        if (method_6030().method_7909() instanceof class_1764) {
            if (getNpcData().getArmorItems().get(4).method_7947() == 1) {
                // For class_1764, 2 gives 58% of method_7775 minus one (25 becomes (int)14.5 - 1 =
                // 13), and 3 or more gives 0.
                return class_1764.method_7775(method_6030());
            } else if (getNpcData().getArmorItems().get(4).method_7947() == 2) {
                return (int) (class_1764.method_7775(method_6030())*0.58)-1;
            } else if (getNpcData().getArmorItems().get(4).method_7947() >= 3) {
                return 0;
            }
        }
        return super.method_6014();
    }

    @Override
    protected void method_6074(class_1282 source, float damage) {
        // Only the source from method_51847 reaches super; method_5643 returns false for every
        // other source.
        if (source == method_37908().method_48963().method_51847()) {
            super.method_6074(source, damage);
        }
    }

    @Override
    public boolean method_5643(class_1282 source, float damage) {
        if (source == method_37908().method_48963().method_51847()) {
            return super.method_5643(source, damage);
        }
        return false;
    }

    protected void method_37119(class_1799 stack) {

    }

    public boolean method_18276() {
        return getNpcData().isSneaking();
    }

    public boolean isCapeLoaded() {
        // True once NPCData holds cached cape data.
        return field_6011.method_12789(NPC_DATA).getCachedCapeData() != null;
    }

    public boolean isModelPartShown(class_1664 playerModelPart) {
        return true;
    }

    public class_2960 getCloakTextureLocation() {
        return getNpcData().getFileCape();
    }

    public void setTexture(String texture) throws IOException {
        // Reads the whole URL body into a buffer in this call and throws IOException if the read
        // fails. The tracked instance is changed without method_12778.
        field_6011.method_12789(NPC_DATA).setCachedSkinData(ByteBuffer.wrap(IOUtils.toByteArray(new URL(texture))));
    }

    public void method_5982() {

    }

    public class_2960 getSkinTextureLocation() {
        // No skin downloaded yet: fall back to the default player skin
        if (field_6011.method_12789(NPC_DATA).getCachedSkinData() == null) {
            return new class_2960("textures/entity/player/wide/steve.png");
        }
        return getNpcData().getFileSkin();
    }
}
