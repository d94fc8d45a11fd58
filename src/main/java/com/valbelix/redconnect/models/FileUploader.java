/*
 * Holds two independent slots for each of nine kinds named by its fields: profile, garage, id
 * proof front and back, bank id proof front and back, issue, gst and pan. One slot is an i0_2
 * value and the other a File. Each slot has its own getter and setter, and nothing copies a value
 * between the two slots of a kind. All eighteen fields start null.
 */
package com.valbelix.redconnect.models;

import java.io.File;

import okhttp3.i0_2;

public final class FileUploader {

    private i0_2 profilePhoto;
    private i0_2 garagePhoto;
    private i0_2 idProofPhoto;
    private i0_2 idProofBackPhoto;
    private i0_2 bankIdProofPhoto;
    private i0_2 bankIdProofBackPhoto;
   private i0_2 issuePhoto;
    private File issuePhotoFile;

    private i0_2 gstPhoto;
    private File profilePhotoFile;
    private File garagePhotoFile;
    private File idProofPhotoFile;

    /**
     * Accessor names do not always follow the fields: getIssuephoto and setissuePhoto both use
     * issuePhoto.
     */
    public final i0_2 getIssuephoto() {
        return issuePhoto;
    }

    public final void setissuePhoto(i0_2 photo) {
        issuePhoto = photo;
    }
    public final File getIssuePhotoFile() {
        return issuePhotoFile;
    }

    public final void setissuePhotoFile(File file) {
        issuePhotoFile = file;
    }
    /**
     * getGstphoto reads the same gstPhoto field that setGstPhoto writes.
     */
    public final i0_2 getGstphoto() {
        return gstPhoto;
    }

    public final void setGstPhoto(i0_2 photo) {
        gstPhoto = photo;
    }

    /**
     * getBankIdbackPhoto and setBankIdBackPhoto read and write bankIdProofBackPhoto.
     */
    public final i0_2 getBankIdbackPhoto() {
        return bankIdProofBackPhoto;
    }

    public final void setBankIdBackPhoto(i0_2 photo) {
        bankIdProofBackPhoto = photo;
    }
    public final i0_2 getIdProofBackPhoto() {
        return idProofBackPhoto;
    }

    public final void setIdProofBackPhoto(i0_2 photo) {
        idProofBackPhoto = photo;
    }

    /**
     * The File fields for id proof back, bank id proof front and back, pan and gst are declared
     * here, apart from the other File fields.
     */
    private File idProofBackPhotoFile;

    private File bankIdProofPhotoFile;

    private File bankIdProofBackFile;

    private File panPhotoFile;

    private File gstPhotoFile;


    public final i0_2 getProfilePhoto() {
        return profilePhoto;
    }

    public final void setProfilePhoto(i0_2 photo) {
        profilePhoto = photo;
    }

    public final i0_2 getGaragePhoto() {
        return garagePhoto;
    }

    public final void setGaragePhoto(i0_2 photo) {
       garagePhoto = photo;
    }

    public final i0_2 getIdProofPhoto() {
        return idProofPhoto;
    }
    public final void setIdProofPhoto(i0_2 photo) {

        idProofPhoto = photo;
    }


    /**
     * getBankIdPhoto and setBankIdPhoto read and write bankIdProofPhoto; its File counterpart is
     * bankIdProofPhotoFile.
     */
    public final i0_2 getBankIdPhoto() {
        return bankIdProofPhoto;
    }

    public final void setBankIdPhoto(i0_2 photo) {
        bankIdProofPhoto = photo;
    }


    private i0_2 panPhoto;
    public final i0_2 getPanPhoto() {
        return panPhoto;
    }

    public final void setPanPhoto(i0_2 photo) {
        panPhoto = photo;
    }



    public final File getProfilePhotoFile() {
        return profilePhotoFile;
    }

    public final void setProfilePhotoFile(File file) {
        profilePhotoFile = file;
    }

    public final File getGaragePhotoFile() {
        return garagePhotoFile;
    }

    public final void setGaragePhotoFile(File file) {
        garagePhotoFile = file;
    }

    public final File getIdProofBackPhotoFile() {
        return idProofBackPhotoFile;
    }

    public final void setIdProofBackPhotoFile(File file) {
        idProofBackPhotoFile = file;
    }

    public final File getIdProofPhotoFile() {
        return idProofPhotoFile;
    }

    public final void setIdProofPhotoFile(File file) {
        idProofPhotoFile = file;
    }

    public final File getBankIdProofPhotoFile() {
        return bankIdProofPhotoFile;
    }

    public final void setBankIdProofPhotoFile(File file) {
        bankIdProofPhotoFile = file;
    }

    /**
     * The bank id proof back File lives in bankIdProofBackFile, whose name lacks Photo, unlike the
     * other File fields.
     */
    public final File getBankIdProofBackFile() {
        return bankIdProofBackFile;
    }

    public final void setBankIdProofBackFile(File file) {
        bankIdProofBackFile = file;
    }

    public final File getPanPhotoFile() {
        return panPhotoFile;
    }

    public final void setPanPhotoFile(File file) {
        panPhotoFile = file;
    }

    public final void setGstPhotoFile(File file) {
        gstPhotoFile = file;
    }
    public final File getGstPhotoFile() {
        return gstPhotoFile;
    }
}
