package com.wellara.eos.dalrovel.upload;

import com.wellara.eos.basecomponent.base.viewmodel.BaseViewModel;

import app.live.upload.ImageUploadHolder;

public class ImageUploadViewModel extends BaseViewModel {
    public ImageUploadHolder uploader = new ImageUploadHolder();

    public void upload(String imagePath){
        uploader.upload(imagePath);
    }
}
