############################################################
## Insert your constraints / commands here
## PLEASE DO NOT EDIT BELOW THIS LINE
############################################################
