/*
 * Merges into NPCEntity the per-entity storage required by the skinlayers PlayerSettings
 * interface: six body-part Mesh slots, the current skin identifier and a thin-arms flag, each
 * behind a plain getter and setter. Nothing here fills them except those setters, so values stay
 * null or false until set. It also overrides method_5667 to hand back the inherited field_6021.
 */
package com.fenmevio.newnpcmod.mixin;

import com.fenmevio.newnpcmod.entity.NPCEntity;

import dev.tr7zw.skinlayers.accessor.PlayerSettings;
import dev.tr7zw.skinlayers.api.Mesh;

import java.util.UUID;

import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1937;
import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(NPCEntity.class)
public abstract class NPCEntityMixin extends class_1314 implements PlayerSettings {

    /**
     * All six meshes start null, and each getter returns null until its setter is called, so
     * callers must handle null.
     */
    private Mesh headMesh;
    private Mesh torsoMesh;
    private Mesh leftArmMesh;
    private Mesh rightArmMesh;
    private Mesh leftLegMesh;
    private Mesh rightLegMesh;

    /**
     * Null means no skin has been set yet.
     */
    private class_2960 currentSkin = null;

    /**
     * Needed so the mixin can extend class_1314; it passes both arguments straight to the super
     * constructor.
     */
    protected NPCEntityMixin(class_1299<? extends class_1314> pEntityType, class_1937 pLevel) {
        super(pEntityType, pLevel);
    }

    public Mesh getHeadMesh(){
        return headMesh;
    }
    public void setHeadMesh(Mesh value){
        this.headMesh = value;
    }
    public Mesh getTorsoMesh(){
        return torsoMesh;
    }
    public void setTorsoMesh(Mesh value){
        this.torsoMesh = value;
    }
    public Mesh getLeftArmMesh(){
        return leftArmMesh;
    }
    public void setLeftArmMesh(Mesh value){
        this.leftArmMesh = value;
    }
    public Mesh getRightArmMesh(){
        return rightArmMesh;
    }
    public void setRightArmMesh(Mesh value){
        this.rightArmMesh = value;
    }
    public Mesh getLeftLegMesh(){
        return leftLegMesh;
    }
    public void setLeftLegMesh(Mesh value){
        this.leftLegMesh = value;
    }
    public Mesh getRightLegMesh(){
        return rightLegMesh;
    }
    public void setRightLegMesh(Mesh value){
        this.rightLegMesh = value;
    }
    public class_2960 getCurrentSkin(){
        return currentSkin;
    }
    public void setCurrentSkin(class_2960 value){
        this.currentSkin = value;
    }
    /**
     * Reads field_6021 from the superclass directly instead of calling the parent's method_5667.
     */
    @Override
    public UUID method_5667() {
        return super.field_6021;

    }
    /**
     * Starts false until setThinArms is called.
     */
    private boolean thinarms = false;

    public boolean hasThinArms(){
        return thinarms;
    }

    public void setThinArms(boolean b){
        this.thinarms = b;
    }
}
